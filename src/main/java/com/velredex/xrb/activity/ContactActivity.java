/*
 * Shows a contact screen where a server response fills three QQ labels and a question list whose
 * rows expand and collapse, and taps on the copy icons, the join button or copy4 act on that data.
 * afterDataInit builds the adapter around quesList, and the response handler refills that same
 * list and calls notifyDataSetChanged. The loaded ContactBean is kept in a field that gates every
 * handled click except copy4, so copy and join taps do nothing until the first response arrives.
 * Copying goes through ToolUtils.copyData, and joining a group hands a QQ URI to startActivity.
 */
package com.velredex.xrb.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.utils.DialogBuilder;
import cn.droidlover.xdroidmvp.utils.ScreenUtils;
import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.allen.library.shape.ShapeTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.ContactAdapter;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.bean.ContactBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.TimeUtils;
import com.velredex.xrb.utils.ToolUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ContactActivity extends BaseActivity {
    @BindView(R.id.icon1)
    ImageView icon1;
    @BindView(R.id.QQ1)
    TextView QQ1;
    @BindView(R.id.copy1)
    ImageView copy1;
    @BindView(R.id.icon2)
    ImageView icon2;
    @BindView(R.id.QQ2)
    TextView QQ2;
    @BindView(R.id.copy2)
    ImageView copy2;
    @BindView(R.id.icon3)
    ImageView icon3;
    @BindView(R.id.QQ3)
    TextView QQ3;
    @BindView(R.id.copy3)
    ImageView copy3;
    @BindView(R.id.copy4)
    TextView copy4;
    @BindView(R.id.joinBtn)
    ShapeTextView joinBtn;
    @BindView(R.id.recyclerview)
    PRecyclerView recyclerview;

    /**
     * Built once in afterDataInit and refreshed, not replaced, when data arrives or a row is
     * tapped.
     */
    private ContactAdapter adapter;
    /**
     * The adapter was given this list, so updates mutate it and then call notifyDataSetChanged
     * instead of assigning a new list.
     */
    private List<ContactBean.QuesBean> quesList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void afterDataInit() {
        super.afterDataInit();
        // The list and adapter must exist before the response handler in getDataFromServer runs,
        // because that handler clears quesList and notifies adapter.
        quesList = new ArrayList<>();
        adapter = new ContactAdapter(quesList);
        recyclerview.verticalLayoutManager(activity);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap flips only this row's open flag, then the whole list is redrawn so the row
                // picks up its new state.
                ContactBean.QuesBean quesBean = quesList.get(position);
                quesBean.setOpen(!quesBean.isOpen());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void getDataFromServer() {
        super.getDataFromServer();
        HttpManager.get("App/Link").execute(ContactBean.class)
                .subscribe(new MyProgressSubscriber<ContactBean>(activity) {
                    @Override
                    public void onSuccess(ContactBean contactBean) {
                        // Stored for onClick, whose null check lets copy and join taps through
                        // only from this point on.
                        ContactActivity.this.contactBean = contactBean;
                        QQ1.setText("QQ：" + contactBean.getQQ1());
                        QQ2.setText("QQ：" + contactBean.getQQ2());
                        QQ3.setText("QQ：" + contactBean.getQQ3());

                        // The list is refilled rather than reassigned, so the list handed to the
                        // adapter in afterDataInit is still the one shown.
                        quesList.clear();
                        List<ContactBean.QuesBean> quesHttpList = contactBean.getQues();
                        for (int i = 0; i < quesHttpList.size(); i++) {
                            // Only the first question starts expanded. With three items, index 0
                            // is set open and indexes 1 and 2 are set closed, even if an earlier
                            // load or a tap had opened them.
                            if (i == 0) {
                                quesHttpList.get(0).setOpen(true);
                            } else {
                                quesHttpList.get(i).setOpen(false);
                            }
                            quesList.add(quesHttpList.get(i));
                        }

                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("联系我们");

        getDataFromServer();
    }

    /**
     * Inside the windows 09:00–12:00 and 13:00–18:00, passed as HH:mm:ss strings to
     * TimeUtils.isEffectiveDate, the number is copied at once. At 12:30:00 neither window matches,
     * so a tip dialog 80% of the screen wide opens instead. Only its confirm button copies the
     * number; close and cancel just dismiss it.
     */
    private void copyQQ(String qq) {
        // 开始时间
        String startTime = "09:00:00";
        // 结束时间
        String endTime = "12:00:00";
        String startTime1 = "13:00:00";
        String endTime1 = "18:00:00";
        // 当前时间
        String currentTime = new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis()));
        // 是否在正常时间(上午)
        boolean isEnabled = TimeUtils.isEffectiveDate(currentTime, startTime, endTime);
        // 是否在正常时间(下午)
        boolean isEnabled1 = TimeUtils.isEffectiveDate(currentTime, startTime1, endTime1);
        if (isEnabled || isEnabled1) {
            ToolUtils.copyData(activity, qq);
            showToast("客服QQ号复制成功");
        } else {
            final DialogBuilder dialog = new DialogBuilder(activity);
            dialog.setContentView(R.layout.dialog_contact_tip);
            int width = (int) (ScreenUtils.getWidth(activity) * 0.8);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.setWH(width, height);
            dialog.setOnclickListener(R.id.close, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.close();
                }
            });
            dialog.setOnclickListener(R.id.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.close();
                }
            });
            dialog.setOnclickListener(R.id.confirm, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.close();
                    ToolUtils.copyData(activity, qq);
                    showToast("客服QQ号复制成功");
                }
            });
            dialog.show();
        }
    }

    @Override
    @OnClick({R.id.joinBtn, R.id.copy1, R.id.copy2, R.id.copy3, R.id.copy4})
    public void onClick(View view) {
        // Without a loaded contactBean, every handled id except copy4 would dereference null
        // below. copy4 only opens BusinessActivity and needs no data.
        if (contactBean == null && view.getId() != R.id.copy4) {
            return;
        }
        switch (view.getId()) {
            case R.id.joinBtn:
                // The boolean from joinQQGroup is ignored here, so a failed launch shows no
                // message.
                joinQQGroup(contactBean.getGroupKey());
                break;
            case R.id.copy1:
                ToolUtils.copyData(activity, contactBean.getQQ1());
                showToast("客服QQ号复制成功");
                break;
            case R.id.copy2:
                ToolUtils.copyData(activity, contactBean.getQQ2());
                showToast("客服QQ号复制成功");
                break;
            case R.id.copy3:
                ToolUtils.copyData(activity, contactBean.getQQ3());
                showToast("客服QQ号复制成功");
                break;
            case R.id.copy4:
                Router.newIntent(activity).to(BusinessActivity.class).launch();
                break;

            default:
                break;
        }
    }

    /**
     * 发起添加群流程
     *
     * @param key 群的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended to a target URL that is already percent-encoded inside the url query
        // parameter, so the key is added as it stands.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // startActivity throws when nothing handles the URI, and the catch turns that into a
            // false result instead of a crash.
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    public void joinQQ(String qqNum) {
        try {
            // Opens a chat with the given number. If the launch throws, the exception is printed
            // and a toast asks the user to check that QQ is installed.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            showToast("请检查是否安装QQ");
        }
    }

    /**
     * Null until the first successful response in getDataFromServer. onClick reads the three QQ
     * numbers and the group key from it.
     */
    private ContactBean contactBean;
}
