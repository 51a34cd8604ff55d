package com.velredex.xrb.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.utils.DialogBuilder;
import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.allen.library.CircleImageView;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.activity.LoginActivity;
import com.velredex.xrb.adapter.RankingAdapter;
import com.velredex.xrb.base.BaseAppActivity;
import com.velredex.xrb.bean.RankingBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.ImageLoader2;

import java.util.List;

/**
 * 推广排行 page of the invite tab: the same leaderboard as RankingActivity. rankType 1 requests
 * the current period and 2 the previous one.
 */
public class RankingFragment extends BaseAppActivity {

    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tv_rule)
    SuperTextView tvRule;
    @BindView(R.id.ranking)
    TextView ranking;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.wxname)
    TextView wxname;
    @BindView(R.id.invite_num)
    TextView inviteNum;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.btn_update)
    TextView btnUpdate;
    @BindView(R.id.rv)
    PRecyclerView rv;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private int rankType = 1;
    private String remark;

    /***
     * 显示规则对话框
     */
    private void showRuleDialog() {
        final DialogBuilder builder = new DialogBuilder(context);
        builder.setContentView(R.layout.dialog_ranking_rule);
        builder.setText(R.id.content, Html.fromHtml(remark));
        builder.setOnclickListener(R.id.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.close();
            }
        });
        builder.show();
    }

    @Override
    protected void getDataFromServer() {
        HttpManager.get("friend/rank")
                .params("type", rankType + "")
                .execute(RankingBean.class)
                .subscribe(new MyProgressSubscriber<RankingBean>(context) {
                    @Override
                    public void onSuccess(RankingBean rankingBean) {
                        if (rankingBean == null) {
                            return;
                        }
                        remark = rankingBean.getRemark();
                        if (!TextUtils.isEmpty(rankingBean.getBeginTime()) && !TextUtils.isEmpty(rankingBean.getEndTime())) {
                            time.setText("(活动时间：" + rankingBean.getBeginTime() + "到" + rankingBean.getEndTime() + ")");
                        }
                        List<RankingBean.RankUBean> rankU = rankingBean.getRankU();
                        RankingBean.RankUBean myInvate = rankingBean.getMyInvate();
                        money.setText("");
                        ranking.setText("");
                        if (rankU != null) {
                            for (int i = 0; i < rankU.size(); i++) {
                                RankingBean.RankUBean rankUBean = rankU.get(i);
                                rankUBean.setRanking(i);
                                //按照邀请着的人数乘以比率得到的可提现金额，不足排名所得的最少现金时取排行榜的最少现金
                                int myMoney = rankUBean.getNums() * rankingBean.getRankRate();
                                if (i < rankingBean.getRankMoney().size()) {
                                    if (myMoney < rankingBean.getRankMoney().get(i)) {
                                        myMoney = rankingBean.getRankMoney().get(i);
                                    }
                                    rankUBean.setMoney(myMoney + "");
                                    //如果有和当前登录用户的UID相同的，在头部显示金额和排行
                                    if (String.valueOf(rankUBean.getUID()).equals(getUID())) {
                                        money.setText(myMoney + "");
                                        ranking.setText("第" + (i + 1) + "名");
                                    }
                                }
                            }
                            if (myInvate != null) {
                                ImageLoader2.glideHead(context, myInvate.getHeader(), head);
                                wxname.setText(myInvate.getNickName());
                                inviteNum.setText(myInvate.getNums() + "");
                            }
                        }
                        RankingAdapter rankingAdapter = new RankingAdapter(rankU, rankingBean.getRankMoney(), rankingBean.getRankRate());
                        rv.verticalLayoutManager(context);
                        rv.setAdapter(rankingAdapter);
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
                getDataFromServer();
            }
        });
        getDataFromServer();
    }

    @OnClick({R.id.btn_update, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_update:
                if (rankType == 1) {
                    rankType = 2;
                    btnUpdate.setText("本期数据");
                } else {
                    rankType = 1;
                    btnUpdate.setText("上期数据");
                }
                getDataFromServer();
                break;
            case R.id.tv_rule:
                if (isLogin()) {
                    if (!TextUtils.isEmpty(remark)) {
                        showRuleDialog();
                    }
                } else {
                    Router.newIntent(context).to(LoginActivity.class).launch();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking;
    }
}
