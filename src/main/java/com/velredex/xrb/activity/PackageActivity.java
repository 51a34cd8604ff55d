/*
 * Lists red packets in pages and lets the user open one. BaseListActivity calls requestData for
 * each page and unpacks every response into its list of reds. Tapping an item opens a dialog with
 * the sender's avatar and UID. Its open button closes the dialog, then either sends the user to
 * login or calls receiveRed. The "Red/Receive" response decides whether to open TaskViewActivity
 * with the task id or PackageLogActivity with the red id, header, UID and the returned amount.
 */
package com.velredex.xrb.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.utils.DialogBuilder;
import cn.droidlover.xdroidmvp.utils.ScreenUtils;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.PackageAdapter;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.PackageBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.view.WindowUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhouyou.http.request.PostRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageActivity extends BaseListActivity<PackageBean.RedsBean> implements View.OnClickListener {

    /**
     * These dialog views are reassigned by every showRedDialog call, so they always refer to the
     * most recently built dialog.
     */
    private RelativeLayout openLayout;
    private ImageView closeBtn;
    private ImageView iconImage;
    private TextView usernameTv;
    private TextView contentTv;
    private RoundedImageView avatarView;
    private TextView infoTv;
    private TextView descTv;
    private DialogBuilder redDialog;

    /**
     * Claims the red packet at the given list position, taken from the dialog that was opened. The
     * task and red ids are posted with the device parameters.
     */
    private void receiveRed(final int position) {
        JSONObject jsonObject = new DeviceParams(activity);
        try {
            jsonObject.put("TaskID", getItem(position).getTaskID());
            jsonObject.put("TRedID", getItem(position).getTRedID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = HttpManager.post("Red/Receive").upJson(jsonObject.toString());
        postRequest.execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String s) {

                        BaseResult baseResult = JSON.parseObject(s,BaseResult.class);
                        // The cast requires data to be a JSON object that holds "redmoney" and
                        // "status".
                        com.alibaba.fastjson.JSONObject data = (com.alibaba.fastjson.JSONObject) baseResult.getData();

                        String redmoney = data.getString("redmoney");
                        Integer status = data.getInteger("status");
                        // status 0 opens the task page, otherwise the red packet record
                        if (status==0){
                            Router.newIntent(activity)
                                    .putInt("id",getItem(position).getTaskID())
                                    .to(TaskViewActivity.class)
                                    .launch();
                        }else{
                            // The amount comes from the response, while the id, header and UID
                            // come from the list item.
                            Router.newIntent(activity)
                                    .putInt("id", getItem(position).getTRedID())
                                    .putString("header", getItem(position).getHeader())
                                    .putString("uid", getItem(position).getUID()+"")
                                    .putString("redmoney", redmoney)
                                    .to(PackageLogActivity.class)
                                    .launch();
                        }
                    }
                });
    }

    /**
     * Builds a new dialog on every call, 80% of the screen width and wrapping its content height.
     */
    private void showRedDialog(final int position) {
        redDialog = new DialogBuilder(activity, true);
        redDialog.setWH((int) (ScreenUtils.getWidth(activity) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        redDialog.setContentView(R.layout.dialog_package);

        closeBtn = (ImageView) redDialog.getView(R.id.btnClose);
        avatarView = (RoundedImageView) redDialog.getView(R.id.userAvatar);
        usernameTv = (TextView) redDialog.getView(R.id.username);
        openLayout = (RelativeLayout) redDialog.getView(R.id.btnOpen);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redDialog.close();
            }
        });

        openLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog closes before the login check, so it is gone whether or not the claim
                // goes ahead.
                redDialog.close();
                if (isLogin()) {
                    receiveRed(position);
                } else {
                    toLogin();
                }
            }
        });

        ImageLoader2.glideHead(activity, getItem(position).getHeader(), avatarView);
        // Shows the sender's UID followed by the "'s red packet" suffix.
        usernameTv.setText(getItem(position).getUID() + "的红包");
        redDialog.show();
    }

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        return new PackageAdapter(mDatas);
    }

    @Override
    protected Observable<List<PackageBean.RedsBean>> requestData(final int page) {

        return HttpManager.get("Red/Index")
                .params("page", "" + page)
                .params("lastid", "" + loadedCount)
                .execute(PackageBean.class)
                .flatMap(new Function<PackageBean, ObservableSource<List<PackageBean.RedsBean>>>() {
                    @Override
                    public ObservableSource<List<PackageBean.RedsBean>> apply(PackageBean bean) throws Exception {
                        if (page != 1) {
                            loadedCount = bean.getLastID();
                        }
                        // fromArray with one argument emits the whole list as a single item, which
                        // matches the List element type of the returned observable.
                        return Observable.fromArray(bean.getReds());
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The base list setup runs first, then the title and colours are applied on top of it.
        super.initData(savedInstanceState);
        setTitle("红包大厅");
        WindowUtils.setStatusBarColor(this, "#FAE64F");
        // The toolbar uses the same yellow as the status bar.
        setToolbarBackground(Color.parseColor("#FAE64F"));
        setContentBackground(Color.parseColor("#ffebebeb"));

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opening the dialog needs no login; the check happens only when the open button is
        // pressed.
        showRedDialog(position);
    }

    @Override
    public void onClick(View view) {

    }
}
