/*
 * Shows a set of task categories a user can publish, loads the category records from the server
 * into an in-memory list and a cache entry, and opens a publishing screen when a category is
 * tapped. initData creates the list, starts the request and puts a fixed list of publishing rules
 * in the hint view. The request's success handler may later replace that text with the server's
 * description. onViewClicked maps the tapped view to a category name and looks that name up in the
 * loaded list, so a category's record is passed along only after the response has been added.
 */
package com.velredex.xrb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.bean.TaskTypeBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择任务类型界面
 *
 */
public class TaskTypeActivity extends BaseActivity {
    @BindView(R.id.download)
    LinearLayout download;
    @BindView(R.id.register)
    LinearLayout register;
    @BindView(R.id.verify)
    LinearLayout verify;
    @BindView(R.id.business)
    LinearLayout business;
    @BindView(R.id.follow)
    LinearLayout follow;
    @BindView(R.id.share)
    LinearLayout share;
    @BindView(R.id.vote)
    LinearLayout vote;
    @BindView(R.id.collect)
    LinearLayout collect;
    @BindView(R.id.browse)
    LinearLayout browse;
    @BindView(R.id.weChat)
    LinearLayout weChat;
    @BindView(R.id.other)
    LinearLayout other;
    @BindView(R.id.attention)
    ImageView attention;
    @BindView(R.id.hint)
    TextView hint;

    /**
     * Filled by the success handler and searched by type name on each click. It stays empty until
     * a response arrives, and each successful call appends to it rather than replacing it.
     */
    private List<TaskTypeBean.TaskTypesBean> taskTypes;
    /**
     * Holds the name of the last category tapped. It is kept between clicks and compared against
     * each record's type name.
     */
    private String selectedType; //被选中的任务类型

    @Override
    protected void getDataFromServer() {
        super.getDataFromServer();
        // Requests the category list with the fixed parameter t=2 and maps the response to
        // TaskTypeBean. The subscriber is given the activity so it can show progress.
        HttpManager.get("Task/Types").params("t","2").execute(TaskTypeBean.class)
                .subscribe(new MyProgressSubscriber<TaskTypeBean>(activity) {
            @Override
            public void onSuccess(TaskTypeBean bean) {
                hint.setText(bean.getTypeDesc());
                // Serialises the category list to a JSON string and stores it under the key
                // taskTypes in the activity's ACache.
                cn.droidlover.xdroidmvp.cache.ACache.get(activity).put("taskTypes", JSON.toJSONString(bean.getTaskTypes()));
                taskTypes.addAll(bean.getTaskTypes());
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("选择发布的类型");
        // The list must exist before getDataFromServer runs, because its success handler appends
        // to it.
        taskTypes = new ArrayList<>();
        getDataFromServer();

        String declaration = "⊙禁止发布诱导分享的任务\n" +
                "⊙禁止发布有欺诈性质的任务\n" +
                "⊙禁止发布与本平台同类性质的功能软件\n" +
                "⊙禁止发布黄赌毒及政治等法律所禁止的内容";
        // If the response arrives after this point, the server's description overwrites this text.
        hint.setText(declaration);


    }

    @OnClick({R.id.download, R.id.register, R.id.verify, R.id.business, R.id.follow, R.id.share, R.id.vote, R.id.collect, R.id.browse, R.id.weChat, R.id.other, R.id.attention})
    public void onViewClicked(View view) {

        // Most categories share this intent; the browse and attention branches return before it is
        // started.
        Intent intent = new Intent(activity, TaskPostBaseActivity.class);
        switch (view.getId()) {
            case R.id.download:
                intent.putExtra("type", "下载APP");
                selectedType = "下载APP";
                break;
            case R.id.register:
                intent.putExtra("type", "账号注册");
                selectedType = "账号注册";
                break;
            case R.id.verify:
                intent.putExtra("type", "认证绑卡");
                selectedType = "认证绑卡";
                break;
            case R.id.business:
                intent.putExtra("type", "电商相关");
                selectedType = "电商相关";
                break;
            case R.id.follow:
                intent.putExtra("type", "简单关注");
                selectedType = "简单关注";
                break;
            case R.id.share:
                intent.putExtra("type", "简单转发");
                selectedType = "简单转发";
                break;
            case R.id.vote:
                intent.putExtra("type", "简单投票");
                selectedType = "简单投票";
                break;
            case R.id.collect:
                intent.putExtra("type", "简单采集");
                selectedType = "简单采集";
                break;
            case R.id.browse:
                // Browse opens a different screen and needs its server record. If the list has not
                // loaded or holds no record with this name, the tap does nothing.
                selectedType = "转发阅读";
                TaskTypeBean.TaskTypesBean bean = null;
                for (TaskTypeBean.TaskTypesBean be : taskTypes) {
                    if (selectedType.equals(be.getTypeName())) {
                        bean = be;
                        break;
                    }
                }
                if (bean != null) {
                    cn.droidlover.xdroidmvp.router.Router.newIntent(activity).putSerializable("bean", bean).to(TaskSharePublishActivity.class).launch();
                }
                return;
            case R.id.weChat:
                intent.putExtra("type", "特单任务");
                selectedType = "特单任务";
                break;
            case R.id.other:
                intent.putExtra("type", "长单任务");
                selectedType = "长单任务";
                break;
            case R.id.attention:
                // Opens the binding screen with no extras and skips the category lookup.
                cn.droidlover.xdroidmvp.router.Router.newIntent(activity).to(BindingwxActivity.class).launch();
                return;
            default:
                break;
        }
        // Attaches the first record whose type name equals the chosen name. If none matches, for
        // example before the list loads, the publishing screen still starts but without the bean
        // extra.
        for (TaskTypeBean.TaskTypesBean be : taskTypes) {
            if (selectedType.equals(be.getTypeName())) {
                intent.putExtra("bean", be);
                break;
            }
        }
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_type;
    }
}
