/*
 * Pairs a count with a list of price entries, each entry an ID and its content text. The list is
 * stored and returned as the same reference and is null until set.
 */
package com.velredex.xrb.bean;

import java.util.List;

public class RefreshPriceBean {
    private int freshcount;
    private List<PricesBean> prices;

    public int getFreshcount() {
        return freshcount;
    }

    public void setFreshcount(int freshcount) {
        this.freshcount = freshcount;
    }

    public List<PricesBean> getPrices() {
        return prices;
    }

    public void setPrices(List<PricesBean> prices) {
        this.prices = prices;
    }

    /**
     * The entry type is nested and static, so callers refer to it as RefreshPriceBean.PricesBean
     * and can create it on its own.
     */
    public static class PricesBean {
        private int ID;
        private String Content;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }
    }
}
