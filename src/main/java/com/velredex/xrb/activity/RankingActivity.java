/*
 * Shows an invitation leaderboard for the current or previous period, chosen by rankType, together
 * with the logged-in user's own invite card and rank. getDataFromServer fetches the board and
 * works out each entry's cash amount as invite count times rankRate, raised to the per-place
 * minimum in rankMoney. When an entry's UID matches the logged-in user, it fills the header rank
 * and money, then installs a fresh adapter. The remark it stores feeds the rules dialog.
 * Pull-to-refresh and the period toggle both reload through that same method.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.allen.library.CircleImageView;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.RankingAdapter;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.bean.RankingBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.ImageLoader2;

import java.util.List;

public class RankingActivity extends BaseActivity {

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
    private boolean isLoading;
    private boolean isRefreshing;
    /**
     * 1 loads the current period and 2 the previous one; the update button flips between them.
     */
    private int rankType = 1;
    /**
     * Rules text from the last response, rendered as HTML in the dialog; it stays null until the
     * first successful load.
     */
    private String remark;

    /***
     * 显示规则对话框
     */
    private void showRuleDialog() {
        final cn.droidlover.xdroidmvp.utils.DialogBuilder builder = new cn.droidlover.xdroidmvp.utils.DialogBuilder(activity);
        builder.setContentView(R.layout.dialog_ranking_rule);
        // Html.fromHtml depends on remark being set; the click handler opens this dialog only when
        // remark is non-empty.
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
                .subscribe(new MyProgressSubscriber<RankingBean>(activity) {
                    @Override
                    public void onSuccess(RankingBean rankingBean) {
                        if (rankingBean != null) {
                            remark = rankingBean.getRemark();

                            // The period line appears only when both times are present; otherwise
                            // the earlier text stays.
                            if (!TextUtils.isEmpty(rankingBean.getBeginTime()) && !TextUtils.isEmpty(rankingBean.getEndTime())) {
                                time.setText("(活动时间：" + rankingBean.getBeginTime() + "到" + rankingBean.getEndTime() + ")");
                            }

                            List<RankingBean.RankUBean> rankU = rankingBean.getRankU();
                            RankingBean.RankUBean myInvate = rankingBean.getMyInvate();
                            // Header rank and money are cleared first, so a reload in which the
                            // user is no longer on the board shows them blank.
                            money.setText("");
                            ranking.setText("");
                            if (rankU != null) {
                                for (int i = 0; i < rankU.size(); i++) {
                                    RankingBean.RankUBean rankUBean = rankingBean.getRankU().get(i);
                                    // The ranking is stored zero-based, and the header adds one
                                    // when it displays it.
                                    rankUBean.setRanking(i);
                                    int myMoney = rankUBean.getNums() * rankingBean.getRankRate();//按照邀请着的人数乘以比率得到的可提现金额
                                    //如果乘以比率的得到的金额不足排名所得的最少现金，则取排行榜的最少现金
                                    if (i < rankingBean.getRankMoney().size()) {
                                        // Example: 4 invites at rate 2 give 8; with a minimum of
                                        // 10 for this place the entry gets 10, with a minimum of 5
                                        // it keeps 8. Entries past the end of rankMoney get no
                                        // money set and are never matched for the header.
                                        if (myMoney < rankingBean.getRankMoney().get(i)) {
                                            myMoney = rankingBean.getRankMoney().get(i);
                                            rankUBean.setMoney(myMoney + "");
                                        } else {
                                            rankUBean.setMoney(myMoney + "");
                                        }
                                        //如果有和当前登录用户的UID相同的，在头部显示金额和排行
                                        if (Integer.parseInt(getUID()) == rankUBean.getUID()) {
                                            // The header shows the same adjusted amount as the
                                            // list row, and the place as i plus one.
                                            money.setText(myMoney + "");
                                            ranking.setText("第" + (i + 1) + "名");
                                        }
                                    }
                                }

                                // The user's own card is filled only when the board list is
                                // present as well.
                                if (myInvate != null) {
                                    ImageLoader2.glideHead(activity, myInvate.getHeader(), head);
                                    wxname.setText(myInvate.getNickName());
                                    inviteNum.setText(myInvate.getNums() + "");
                                }
                            }
                            // A new adapter is set on every load, replacing the previous list;
                            // rankU may still be null at this point.
                            RankingAdapter rankingAdapter = new RankingAdapter(rankU, rankingBean.getRankMoney(), rankingBean.getRankRate());
                            rv.verticalLayoutManager(activity);
                            rv.setAdapter(rankingAdapter);
                        }
                    }
                });
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("排行榜");
        getDataFromServer();

        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once rather than when the reload finishes.
                swipeRefreshLayout.setRefreshing(false);
                getDataFromServer();
            }
        });
    }


    @OnClick({R.id.btn_update, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_update:
                // The button text names the period that the next tap will load.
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
                // Logged-out users are sent to login instead of seeing the rules; logged-in users
                // see nothing until remark has loaded.
                if (isLogin()) {
                    if (!TextUtils.isEmpty(remark)) {
                        showRuleDialog();
                    }
                } else {
                    cn.droidlover.xdroidmvp.router.Router.newIntent(activity)
                            .to(LoginActivity.class)
                            .launch();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking;
    }
}
