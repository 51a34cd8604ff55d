/*
 * Shows the claim records of one red packet as a paged list, with a header card holding the uid,
 * an optional income line, the avatar and the claimed totals. initData reads the packet id, avatar
 * url, uid and money from the launching intent before the base list setup runs. createAdapter
 * inflates the header and keeps its views in fields. requestData fetches each page and, inside the
 * response mapping, refills those header views before emitting the page's detail rows.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.PackageLogAdapter;
import com.velredex.xrb.adapter.TMBaseViewHolder;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.bean.PackageLogBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.utils.ImageLoader2;
import com.gyf.immersionbar.ImmersionBar;

import cn.droidlover.xdroidmvp.utils.MoneyUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * 领取记录页面
 */
public class PackageLogActivity extends BaseListActivity<PackageLogBean.DetailsBean> {


    /**
     * Packet id sent as tredid; it is 0 when the intent carries no "id" extra.
     */
    private int packageId;
    private String uid;
    /**
     * Income text for the header; when null or empty, the income box keeps whatever visibility its
     * layout gives it.
     */
    private String redMoney;
    private String headerUrl;

    @Override
    protected void initImmersionBar() {
        // Binds the status bar to topView, which is only assigned in createAdapter from the
        // inflated header.
        ImmersionBar.with(this)
                .statusBarView(topView)
                .fullScreen(true)
                .addTag("PicAndColor")
                .init();
    }

    private ImageView backView;
    private View topView;
    private ImageView avatarView;
    private TextView usernameView;
    private TextView incomeView;
    private LinearLayout incomeBox;
    private TextView saveMoneyView;
    private TextView robbedNumView;

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        BaseQuickAdapter<PackageLogBean.DetailsBean, TMBaseViewHolder> adapter = new PackageLogAdapter(mDatas);
        // Inflated with no parent; the adapter attaches it as the list header further down.
        View header = LayoutInflater.from(activity).inflate(R.layout.list_header_package, null);
        backView = header.findViewById(R.id.back_iv);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topView = header.findViewById(R.id.top_view);
        avatarView = header.findViewById(R.id.userAvatar);
        usernameView = header.findViewById(R.id.username);
        incomeView = header.findViewById(R.id.myIncome);
        incomeBox = header.findViewById(R.id.incomeBox);
        saveMoneyView = header.findViewById(R.id.saveMoney);
        robbedNumView = header.findViewById(R.id.robbedNum);
        adapter.addHeaderView(header);
        return adapter;
    }

    @Override
    protected Observable<List<PackageLogBean.DetailsBean>> requestData(final int page) {
        // Each request carries the page number, the packet id as tredid and the running
        // loadedCount as lastid.
        return HttpManager.get("Red/Details").params("page", page + "")
                .params("tredid", packageId + "")
                .params("lastid", loadedCount + "")
                .execute(PackageLogBean.class).flatMap(new Function<PackageLogBean, ObservableSource<List<PackageLogBean.DetailsBean>>>() {
                    @Override
                    public ObservableSource<List<PackageLogBean.DetailsBean>> apply(PackageLogBean result) throws Exception {
                        // After the first page, loadedCount takes the server's last id, which
                        // becomes lastid on the next request; page 1 leaves it unchanged.
                        if (page != 1) {
                            loadedCount = result.getLastID();
                        }
                        PackageLogBean.RedInfosBean redInfosBean = result.getRedInfos();
                        //红包总个数
                        int totalNum = redInfosBean.getTotalnums();
                        //红包剩余个数
                        int leftNum = redInfosBean.getLeftnums();
                        // Header views are refilled on every page response, not only on the first
                        // one.
                        usernameView.setText("UID:" + uid);
                        if (!TextUtils.isEmpty(redMoney)) {
                            incomeBox.setVisibility(View.VISIBLE);
                            incomeView.setText(redMoney);
                        }

                        // Shows the claimed count over totalnums, then the claimed money over
                        // totalmoney. For example, 3 left of 10 with 1.5 left of 5 give "领取7/10个，共3.5/5.0元".
                        robbedNumView.setText("领取" + (totalNum - leftNum) + "/" + totalNum + "个，共" + MoneyUtils.toMoney(redInfosBean.getTotalmoney() - redInfosBean.getLeftmoney()) + "/" + redInfosBean.getTotalmoney() + "元");
                        // The avatar is reloaded from the intent url on every page as well.
                        ImageLoader2.glideHead(activity, headerUrl, avatarView);
                        // fromArray with a single List argument emits that one list, which holds
                        // this page's rows.
                        return Observable.fromArray(result.getDetails());
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        packageId = getIntent().getIntExtra("id", 0);
        headerUrl = getIntent().getStringExtra("header");
        uid = getIntent().getStringExtra("uid");
        redMoney = getIntent().getStringExtra("redmoney");
        // Extras are read before super.initData so the fields are already set for the base list
        // setup that follows.
        super.initData(savedInstanceState);
        setHideToolBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_package_log;
    }
}
