/*
 * Holds a ranking: BeginTime and EndTime Strings, an int RankRate, a Remark, Integer amounts in
 * RankMoney, a list of RankUBean entries, and one more RankUBean in MyInvate. All outer getters
 * return fields as stored, so the lists and Strings stay null until set. RankUBean serves both the
 * list entries and the single MyInvate entry, so any change to that class affects both.
 */
package com.velredex.xrb.bean;

import java.util.List;

public class RankingBean {

    private String BeginTime;
    private String EndTime;
    private int RankRate;
    private String Remark;
    /**
     * Elements are boxed Integers, so unboxing a null element throws NullPointerException, as in
     * int m = getRankMoney().get(0). Nothing links positions in this list to RankU entries or to
     * their ranking values.
     */
    private List<Integer> RankMoney;
    private List<RankUBean> RankU;
    private RankUBean MyInvate;

    public String getBeginTime() {
        return BeginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public RankUBean getMyInvate() {
        return MyInvate;
    }

    public List<Integer> getRankMoney() {
        return RankMoney;
    }

    public int getRankRate() {
        return RankRate;
    }

    public List<RankUBean> getRankU() {
        return RankU;
    }

    public String getRemark() {
        return Remark;
    }

    public void setBeginTime(String BeginTime) {
        this.BeginTime = BeginTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setMyInvate(RankUBean myInvate) {
        MyInvate = myInvate;
    }

    public void setRankMoney(List<Integer> RankMoney) {
        this.RankMoney = RankMoney;
    }

    public void setRankRate(int RankRate) {
        this.RankRate = RankRate;
    }

    public void setRankU(List<RankUBean> RankU) {
        this.RankU = RankU;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public static class RankUBean {

        private String NickName;
        private String Header;
        /**
         * Money starts as "0", so an entry whose setter is never called reports "0" rather than
         * null. setMoney(null) still stores null, because the setter does not check its argument.
         */
        private String Money = "0";
        private int Nums;
        /**
         * ranking is kept apart from the entry's position in RankU, and nothing here keeps the two
         * in step. An unset ranking reads 0.
         */
        private int ranking;

        private int UID;

        public String getHeader() {
            return Header;
        }

        public String getMoney() {
            return Money;
        }

        public String getNickName() {
            return NickName;
        }

        public int getNums() {
            return Nums;
        }

        public int getRanking() {
            return ranking;
        }

        public int getUID() {
            return UID;
        }

        public void setHeader(String Header) {
            this.Header = Header;
        }

        public void setMoney(String Money) {
            this.Money = Money;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setNums(int Nums) {
            this.Nums = Nums;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public void setUID(int UID) {
            this.UID = UID;
        }
    }
}
