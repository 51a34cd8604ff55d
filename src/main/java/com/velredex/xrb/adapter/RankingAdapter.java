/*
 * Draws one leaderboard row per RankUBean: a medal image or a numeric rank, then either the
 * entry's money text or a computed value, followed by avatar, nickname and count. The
 * constructor's money list matters only for its size, which sets how many top ranks show
 * getMoney(); rankRate scales getNums() for all lower ranks.
 */
package com.velredex.xrb.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.RankingBean;
import com.velredex.xrb.utils.ImageLoader2;

import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<RankingBean.RankUBean, BaseViewHolder> {

    private List<Integer> moneyList;

    private int rankRate;

    public RankingAdapter(@NonNull List<RankingBean.RankUBean> data,List<Integer> money,int RankRate) {
        super(R.layout.item_ranking, data);
        moneyList = money;
        rankRate = RankRate;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingBean.RankUBean item) {

        helper.getLayoutPosition();
        int ranking = item.getRanking();
        // Both rank views are reset before the switch because rows are recycled; ranking is
        // zero-based, so 0 to 2 get the three medal images.
        helper.setGone(R.id.iv,true);
        helper.setGone(R.id.tv_pm,false);
        switch (ranking) {

            case 0:
                helper.setImageResource(R.id.iv, R.drawable.ranking_1);
                break;
            case 1:
                helper.setImageResource(R.id.iv, R.drawable.ranking_2);
                break;
            case 2:
                helper.setImageResource(R.id.iv, R.drawable.ranking_3);
                break;
            // Rankings from 3 upward hide the medal and show the one-based number, so a ranking of
            // 5 displays "6".
            default:
                helper.setGone(R.id.iv,false);
                helper.setGone(R.id.tv_pm,true);
                helper.setText(R.id.tv_pm, (ranking + 1)+"");
                break;
        }
        // With a three-entry money list, rankings 0 to 2 show getMoney() in money and text1;
        // ranking 3 and later show getNums() * rankRate in money2 and text2, so 12 * 10 gives
        // "120".
        if (ranking < moneyList.size()){
           helper.setGone(R.id.money,true).setGone(R.id.text1,true).setGone(R.id.money2,false).setGone(R.id.text2,false)
                    .setText(R.id.money, item.getMoney());
        }else {
           helper.setText(R.id.money2, "" + item.getNums() * rankRate);
            helper.setGone(R.id.money,false).setGone(R.id.text1,false).setGone(R.id.money2,true).setGone(R.id.text2,true);
            }

        ImageLoader2.glideHead(mContext, item.getHeader(), (ImageView) helper.getView(R.id.head));

        helper.setText(R.id.name, item.getNickName()).setText(R.id.num, item.getNums() + "");
    }
}
