/*
 * Shows one feed item in detail. onCreate binds the title bar views, reads the ZMTItemProBean
 * extra, then themes the bar, sets the title according to the item's type and attaches a
 * ZMTDetailFragment for the item. The fragment can replace the title through a callback. onResume
 * and onPause time each visible stretch in whole seconds and add it to a running total kept by
 * ZMTLogDAO.
 */
package com.obmevia.zmtfeeds.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.fragment.ZMTDetailFragment;
import com.obmevia.zmtfeeds.model.ZMTItemProBean;
import com.obmevia.zmtfeeds.model.ZMTLogDAO;
import com.obmevia.zmtfeeds.util.NoDoubleClickListener;
import com.obmevia.zmtfeeds.util.ThemUtil;

/**
 * desc: 咨询类、广告类容详情
 *
 */

public class ZMTDetailActivity extends AppCompatActivity {

    private ImageView zmt_back_imageView;
    private TextView zmt_title_textView;
    private RelativeLayout zmt_title_layout;


    private ZMTItemProBean zmtItemBean;
    private String TAG = "ZMTDetailActivity";

    private long startTime;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zmt_detail);
        initView();
        // Read after initView and before initUI, since initUI needs both the views and the item; a
        // missing extra leaves this null, and initUI then only themes the bar and wires the back
        // button.
        zmtItemBean = (ZMTItemProBean) getIntent().getSerializableExtra("ZMTItemProBean");
        initUI();
    }

    private void initView() {
        zmt_back_imageView = findViewById(R.id.zmt_back_imageView);
        zmt_title_textView = findViewById(R.id.zmt_title_textView);
        zmt_title_layout = findViewById(R.id.zmt_title_layout);
    }

    private void initUI() {
        // The theme supplies colors as hex text without the leading hash, which is added here
        // before parsing.
        zmt_title_layout.setBackgroundColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getDetailBarColor()));
        zmt_title_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getDetailTitleColor()));
        zmt_back_imageView.setImageResource(ThemUtil.getInstance().getThemBean().getDetailBack());

        zmt_back_imageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onBackPressed();
            }
        });

        if (zmtItemBean != null) {
            // Both "news" and "ad" take the title from getZmtItemBean, while video and image take
            // it from their own beans; any other type sets no title here.
            switch (zmtItemBean.getType()) {
                case "news":
                    zmt_title_textView.setText(zmtItemBean.getZmtItemBean().getTitle());
                case "ad":
                    zmt_title_textView.setText(zmtItemBean.getZmtItemBean().getTitle());
                    break;
                case "video":
                    zmt_title_textView.setText(zmtItemBean.getZmtVideoItemBean().getTitle());
                    break;
                case "image":
                    zmt_title_textView.setText(zmtItemBean.getZmtImageItemBean().getTitle());
                    break;
            }
            // A recreated activity gets its fragment back from the fragment manager.
            ZMTDetailFragment restored = (ZMTDetailFragment) getSupportFragmentManager().findFragmentById(R.id.linearLayout);
            final ZMTDetailFragment fragment = restored != null ? restored : ZMTDetailFragment.newInstance(zmtItemBean);
            // The listener is set on a restored fragment too, so title changes reach this
            // activity's text view and not that of the instance that was destroyed.
            fragment.setOnChangeTitle(new ZMTDetailFragment.changeTitle() {
                @Override
                public void title(String title) {
                    zmt_title_textView.setText(title);
                }
            });
            // Adding only when nothing was restored keeps a second fragment from stacking into the
            // same container.
            if (restored == null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.linearLayout, fragment);
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "结束本次详情页停留时间计时");
        // Whole seconds since the epoch; for example, resuming at 1000 s and pausing at 1030 s
        // gives a stay of 30.
        long endTime = System.currentTimeMillis() / 1000;
        long stayTime = endTime - startTime;
        ZMTLogDAO zmtLogDAO = ZMTLogDAO.getInstance(getApplicationContext());
        // The stored total is read and written back with this stay added, so it accumulates over
        // every visit to the page.
        stayTime += zmtLogDAO.getDetail_page_stay();
        zmtLogDAO.setDetail_page_stay(stayTime);
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "开始本次详情页停留时间计时");
        startTime = System.currentTimeMillis() / 1000;
    }

}
