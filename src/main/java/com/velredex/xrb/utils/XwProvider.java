package com.velredex.xrb.utils;

import androidx.core.content.FileProvider;

/**
 * This subclass exists only so the provider can be declared under its own authority, apart from
 * the other FileProviders.
 */
public class XwProvider extends FileProvider {
}
