/*
 * Shows a task list under a header of tiles: a banner image and entries that open web pages,
 * task-zone activities or one of two ad-wall SDK pages. A single GET in requestData returns both
 * the banner and the task rows. Its flatMap step stores the banner in a field, draws it into the
 * header and passes only the tasks on to the base list. The header's click handlers read that
 * stored banner, so the invite image does nothing until a response with a non-empty link has
 * arrived. Paging is switched off in initData and loadNextPage is empty, so reaching the end of
 * the list fetches nothing more.
 */
package com.velredex.xrb.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.activity.BrowseTaskActivity;
import com.velredex.xrb.activity.LoginActivity;
import com.velredex.xrb.activity.ReadTaskActivity;
import com.velredex.xrb.activity.ShopHallActivity;
import com.velredex.xrb.activity.TaskViewActivity;
import com.velredex.xrb.activity.WebViewActivity;
import com.velredex.xrb.adapter.TaskListAdapter;
import com.velredex.xrb.base.BaseListFragment;
import com.velredex.xrb.bean.DiscoverBean;
import com.velredex.xrb.bean.FollowUserBean;
import com.velredex.xrb.bean.TaskBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.ToolUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.pceggs.workwall.util.PceggsWallUtils;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class DiscoverTaskFragment extends BaseListFragment<TaskBean.TasksBean> implements BaseQuickAdapter.OnItemClickListener {
    private TextView titleText;
    private PRecyclerView recyclerView;
    private RelativeLayout titleBar;
    private Dialog dialog;

    private ImageView inviteFriendsImage;
    /**
     * Banner from the most recent response that had one. It is null until then, which is why the
     * invite click handler checks it before routing.
     */
    private DiscoverBean.BannerBean banner;
    private List<FollowUserBean.TopsBean> topUsers;
    private View playXwView,playXw2View;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Turns off the base list's load-more, so scrolling to the bottom never asks for another
        // page.
        setLoadMoreEnabled(false);
    }

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        // The header is inflated once per adapter. requestData later writes into
        // inviteFriendsImage and playXw2View, both taken from this header, so they must be
        // assigned here before any response is handled.
        View header = LayoutInflater.from(context).inflate(R.layout.list_header_discover,null);
        inviteFriendsImage = header.findViewById(R.id.invite_friends);
        //邀请好友
        inviteFriendsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without navigating until requestData has stored a banner whose link is
                // non-empty.
                if(banner==null||TextUtils.isEmpty(banner.getLink())){
                    return;
                }
                Router.newIntent(context).putString("title", banner.getTitle()).putString("url", banner.getLink()).to(WebViewActivity.class).launch();
            }
        });

        playXwView = header.findViewById(R.id.play_xw);
        playXw2View = header.findViewById(R.id.play_xw2);
        View attentionDT= header.findViewById(R.id.attention_dt);
        attentionDT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(context).to(ShopHallActivity.class).launch();
            }
        });
        //活动专区
        View activityZQ= header.findViewById(R.id.activity_zq);
        activityZQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current user id from getUID() is appended as a query parameter of the fixed
                // page address.
                Router.newIntent(context).putString("title", "活动专区").putString("url", "http://wx.app.example/actu?uid="+getUID()).to(WebViewActivity.class).launch();
            }
        });
        //浏览专区
        View browseZQ= header.findViewById(R.id.browse_zq);
        browseZQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(context).to(BrowseTaskActivity.class).launch();
            }
        });
        //阅读专区
        View shareZQ= header.findViewById(R.id.share_zq);
        shareZQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(context).to(ReadTaskActivity.class).launch();
            }
        });
        //闲玩游戏
        header.findViewById(R.id.play_xw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users are taken to the ad wall; anyone else is sent to LoginActivity.
                if (isLogin()) {
                    String OAID = null;
                    try {
                        // The OAID is read again from SharedPref on every tap, and a missing key
                        // yields the empty default.
                        OAID = SharedPref.getInstance(context).getString("OAID", "");
                        XLog.d("OAID:"+OAID);
                        // getColor returns an ARGB int, so the alpha byte is printed too. An
                        // opaque 0xFF112233 becomes #FF112233, because 06 only sets a minimum
                        // width.
                        String textColor = String.format("#%06X", getResources().getColor(R.color.theme_color));
                        XWADPageConfig.Builder builder = new XWADPageConfig.Builder(getUID())
                                .actionBarBgColor(textColor)
                                .actionBarTitle("闲玩")
                                .pageType(0)
                                .msaOAID(OAID+"");
                        XWADPageConfig pageConfig = builder.build();
                        XWADPage.jumpToAD(pageConfig);
                    } catch (Exception e) {
                        // A failure while reading prefs or opening the SDK page is only printed,
                        // so the tap then has no visible effect.
                        e.printStackTrace();
                    }
                } else {
                    Router.newIntent(context).to(LoginActivity.class).launch();
                }
            }
        });

        header.findViewById(R.id.play_xw2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogin()) {
                    String OAID = null;
                    try {
                        OAID = SharedPref.getInstance(context).getString("OAID", "");
                        // Unlike the first tile, an empty OAID falls back to ToolUtils.getIMEI, so
                        // PceggsWallUtils.loadAd gets that value as the device id.
                        if (TextUtils.isEmpty(OAID)) {
                            OAID = ToolUtils.getIMEI(context);
                        }
                        XLog.d("OAID:"+OAID);
                        PceggsWallUtils.loadAd(context, "YOUR_PCEGGS_PID", "YOUR_PCEGGS_APP_KEY", getUID(), OAID);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Router.newIntent(context).to(LoginActivity.class).launch();
                }
            }
        });
        TaskListAdapter adapter = new TaskListAdapter(R.layout.item_discover, mDatas);
        adapter.addHeaderView(header);
        // Keeps the header shown while the task list is empty, so the tiles can be reached before
        // any rows arrive.
        adapter.setHeaderAndEmpty(true);
        return adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Router.newIntent(context).putInt("id", getItem(position).getTaskID()).to(TaskViewActivity.class).launch();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.setTitleBar(context, titleBar);
    }

    @Override
    protected Observable<List<TaskBean.TasksBean>> requestData(int pageIndex) {
        // The flatMap splits one DiscoverBean: the banner updates the header state, and only the
        // task list flows on to the base class.
        return HttpManager.get("Focus/TIndex").params("page", pageIndex + "")
                .execute(DiscoverBean.class)
                .flatMap(new Function<DiscoverBean, ObservableSource<List<TaskBean.TasksBean>>>() {
                    @Override
                    public ObservableSource<List<TaskBean.TasksBean>> apply(DiscoverBean result) throws Exception {
                        // A response without a banner leaves the previous banner field, image and
                        // tile visibility as they were.
                        if (result.getBanner() != null) {
                            banner = result.getBanner();
                            if(banner!=null){
                                // An IsGame value of 1 reveals the second ad-wall tile. Nothing
                                // here hides it again, so it stays visible after later responses
                                // with other values.
                                if(banner.getIsGame()==1) {
                                    playXw2View.setVisibility(View.VISIBLE);
                                }
                            }

                            ImageLoader2.glide(context, result.getBanner().getImg(), inviteFriendsImage);
                            // Rebinds the adapter so the header reflects the newly loaded banner.
                            getAdapter().notifyDataSetChanged();

                        }
                        // fromArray with a single List argument emits that whole list as one item,
                        // which matches the Observable<List> that requestData returns.
                        return Observable.fromArray(result.getTasks());
                    }
                });

    }

    @Override
    protected void loadNextPage() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attention;
    }

}
