// Stand-in for the ad-wall SDKs' own wall screens (Xianwan, PCeggs, Duoyou): the walls can't run here, so this
// plain screen opens in their place and names the wall and the user it was opened for. It pays no reward.
package com.xianwan.sdklibrary.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class AdWallActivity extends Activity {

    public static void open(Context context, String wall, String userId) {
        context.startActivity(new Intent(context, AdWallActivity.class).putExtra("wall", wall).putExtra("user", userId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("wall"));
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(getIntent().getStringExtra("wall") + "\n用户：" + getIntent().getStringExtra("user") + "\n（广告墙在此环境中不可用）");
        setContentView(text);
    }
}
