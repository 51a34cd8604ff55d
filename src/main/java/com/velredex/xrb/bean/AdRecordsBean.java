/*
 * Has an empty body: it declares no fields or methods, so it carries no data.
 */
package com.velredex.xrb.bean;

public class AdRecordsBean {
}
