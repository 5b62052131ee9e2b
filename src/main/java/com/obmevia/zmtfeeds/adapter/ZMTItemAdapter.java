/*
 * Binds a mixed feed of news, ad, video and image-gallery items to RecyclerView rows.
 * getItemViewType picks a row layout from each item's type string plus its image count or ad
 * width, and onCreateViewHolder inflates that layout and wraps it in a ViewHolder that builds the
 * matching inner holder. onBindViewHolder repeats the same tests to reach that inner holder, then
 * fills text, theme colors, tag chips, counts and Glide images. Across calls the adapter shares
 * the item list, the ZMTUserDAO settings, one set of Glide options and an optional click callback,
 * which receives the bound position when a row is tapped.
 */
package com.obmevia.zmtfeeds.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.model.ZMTItemBean;
import com.obmevia.zmtfeeds.model.ZMTItemProBean;
import com.obmevia.zmtfeeds.model.ZMTUserDAO;
import com.obmevia.zmtfeeds.model.request.ZMTImageItemBean;
import com.obmevia.zmtfeeds.model.request.ZMTVideoItemBean;
import com.obmevia.zmtfeeds.util.CodeUtil;
import com.obmevia.zmtfeeds.util.NoDoubleClickListener;
import com.obmevia.zmtfeeds.util.StringUtils;
import com.obmevia.zmtfeeds.util.ThemUtil;
import com.obmevia.zmtfeeds.util.Utility;
import com.obmevia.zmtfeeds.util.ZMTTagDrawable;

import java.util.ArrayList;

/**
 * 新闻条目adapter
 */

public class ZMTItemAdapter extends RecyclerView.Adapter {

    /**
     * Singleton settings source read in two places: the width at or above which an ad gets the big
     * layout, and whether big-ad height follows the decoded image or the size the ad item
     * declares.
     */
    private ZMTUserDAO zmtUserDAO;
    /**
     * These codes act both as RecyclerView view types and as the keys ViewHolder uses to choose
     * its inner holder, so getItemViewType, onCreateViewHolder and ViewHolder must agree on every
     * value.
     */
    private static final int TYPE_NEWS_BIG = -2;     //大图
    private static final int TYPE_NEWS_MORE = -1;      //三张图
    private static final int TYPE_NEWS = 0;      //普通新闻
    private static final int TYPE_AD = 1;        //普通广告
    private static final int TYPE_AD_BIG = 2;    //大图广告
    private static final int TYPE_VIDEO = 3;     //视频
    private static final int TYPE_IMAGE = 4;     //图集

    /**
     * Optional row-click callback. It may stay null, and every click handler checks for null
     * before calling it.
     */
    private onClickItem onClickItem;

    /**
     * The initial empty list is replaced in the constructor, so the adapter always works on the
     * list object the caller passed in.
     */
    private ArrayList<ZMTItemProBean> list = new ArrayList<>();
    private Context mContext;
    /**
     * Holds 2dp converted to pixels once in the constructor. addTextTag reuses it as the
     * horizontal padding of each tag chip and as the gap after each chip.
     */
    private int dip2;
    /**
     * One options object is shared by every load in the adapter: center crop, no transition
     * animation, the default picture as both placeholder and error image, and high priority.
     */
    private RequestOptions options;

    public ZMTItemAdapter(Context mContext, ArrayList<ZMTItemProBean> list) {
        this.mContext = mContext;
        zmtUserDAO = ZMTUserDAO.getInstance(mContext);
        // The caller's list object is kept rather than a copy, so later edits by the caller appear
        // here and must be followed by the RecyclerView notify calls. A null list would make
        // getItemCount throw.
        this.list = list;
        // Computed once here because addTextTag can run many times per bind and would otherwise
        // convert the same value again each time.
        dip2 = CodeUtil.dip2px(mContext, 2);
        options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .placeholder(R.mipmap.zmt_default_picture)
                .error(R.mipmap.zmt_default_picture)
                .priority(Priority.HIGH);

    }

    /**
     * The click handlers read the listener through this accessor at click time, not at bind time,
     * so a listener set after rows were bound still receives clicks.
     */
    private onClickItem getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(onClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    /**
     * Receives the adapter position that the clicked row was bound with; the caller looks the item
     * up in its own list.
     */
    public interface onClickItem {
        void onClick(int position);
    }

    //type返回值
    @Override
    public int getItemViewType(int position) {
        // The default of 0 equals TYPE_NEWS, so an item whose type string matches none of the four
        // cases gets the plain news layout, and onBindViewHolder, which switches on the same
        // strings, then fills nothing. A null type string throws NullPointerException, as any
        // switch on a null String does.
        int showType = 0;
        switch (list.get(position).getType()) {
            case "news":
                // Example: no image list or an empty one gives TYPE_NEWS; 1 or 2 images also give
                // TYPE_NEWS, with only the first shown; 3 or more give TYPE_NEWS_MORE.
                // onBindViewHolder repeats this exact test to choose the inner holder, so the two
                // must always change together.
                showType = (Utility.isNullOrEmpty(list.get(position).getZmtItemBean().getImages()) ? TYPE_NEWS :
                        (list.get(position).getZmtItemBean().getImages().size() <= 2 ? TYPE_NEWS : TYPE_NEWS_MORE));
                break;
            case "ad":
                // If isNullOrEmpty reports the width as absent, or the width is at least the DAO
                // minimum, the ad uses TYPE_AD_BIG; otherwise it uses TYPE_AD. With a minimum of
                // 500, widths 640 and 500 are big and 300 is small. Ad items need a non-null
                // zmtItemBean and size object here.
                showType = (Utility.isNullOrEmpty(list.get(position).getZmtItemBean().getSize().getWidth()) ? TYPE_AD_BIG :
                        (list.get(position).getZmtItemBean().getSize().getWidth() >= zmtUserDAO.getAdBigImageWidthMin() ? TYPE_AD_BIG : TYPE_AD));
                break;
            case "video":
                showType = TYPE_VIDEO;
                break;
            case "image":
                showType = TYPE_IMAGE;
                break;
        }
        return showType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates the layout for one view type and passes the type on, so ViewHolder
        // builds the matching inner holder. A type not listed would leave viewHolder null.
        ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_NEWS:
                View newsView = LayoutInflater.from(mContext).inflate(R.layout.adapter_zmt_item_news, null);
                viewHolder = new ViewHolder(newsView, viewType);
                break;
            case TYPE_NEWS_MORE:
                View newsMoreView = LayoutInflater.from(mContext).inflate(R.layout.adapter_zmt_item_more, null);
                viewHolder = new ViewHolder(newsMoreView, viewType);
                break;
            case TYPE_AD:
                View adView = LayoutInflater.from(mContext).inflate(R.layout.adapter_zmt_item_advertising, null);
                viewHolder = new ViewHolder(adView, viewType);
                break;
            case TYPE_AD_BIG:
                // Passing the parent with attachToRoot false gives the inflated root the layout
                // params declared in its XML, sized against the RecyclerView, while leaving the
                // actual attaching to RecyclerView.
                View adBigView = LayoutInflater.from(mContext).inflate(R.layout.adapter_zmt_item_ad_big, parent, false);
                viewHolder = new ViewHolder(adBigView, viewType);
                break;
            case TYPE_VIDEO:
                View videoView = LayoutInflater.from(mContext).inflate(R.layout.adapter_zmt_item_video, parent, false);
                viewHolder = new ViewHolder(videoView, viewType);
                break;
            case TYPE_IMAGE:
                View imageView = LayoutInflater.from(mContext).inflate(R.layout.adapter_zmt_item_atlas, parent, false);
                viewHolder = new ViewHolder(imageView, viewType);
                break;
            case TYPE_NEWS_BIG:
                View newsBigView = LayoutInflater.from(mContext).inflate(R.layout.adapter_zmt_item_big, null);
                viewHolder = new ViewHolder(newsBigView, viewType);
                break;
        }
        return viewHolder;
    }

    @SuppressLint({"RecyclerView", "SetTextI18n"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this adapter's ViewHolder class.
        final ViewHolder viewHolder = (ViewHolder) holder;
        final ZMTItemProBean bean = list.get(position);
        // All of these payloads are read up front. News and ad rows use zmtItemBean, video rows
        // use zmtVideoItemBean, and image rows read their own bean inside their case.
        final ZMTItemBean zmtItemBean = bean.getZmtItemBean();
        final ZMTVideoItemBean zmtVideoItemBean = bean.getZmtVideoItemBean();
        switch (bean.getType()) {
            case "news":
                // Same test as getItemViewType for news items, so the inner holder taken here is
                // the one created for this position's view type. If the two tests ever differ, the
                // chosen field is null.
                if (Utility.isNullOrEmpty(zmtItemBean.getImages()) || zmtItemBean.getImages().size() <= 2) {
                    final NewsViewHolder newsViewHolder = viewHolder.newsViewHolder;
                    // Theme values are hex digits stored without the '#'. Color.parseColor throws
                    // IllegalArgumentException unless the joined string is #RRGGBB or #AARRGGBB.
                    // Colors are applied again on every bind, so a recycled row always shows the
                    // current theme.
                    newsViewHolder.zmt_item_news_RelativeLayout.setBackgroundColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowBGColor()));
                    newsViewHolder.zmt_item_news_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowTitleColor()));
                    newsViewHolder.zmt_item_come_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
                    newsViewHolder.zmt_item_read_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
                    newsViewHolder.zmt_item_commentaries_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
                    newsViewHolder.zmt_item_time_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
                    // Every optional field sets both its text and its visibility in each branch,
                    // because a recycled holder may still show a view that was filled or hidden
                    // for another item.
                    if (!CodeUtil.isEmpty(zmtItemBean.getTitle())) {
                        newsViewHolder.zmt_item_news_textView.setText(zmtItemBean.getTitle());
                        newsViewHolder.zmt_item_news_textView.setVisibility(View.VISIBLE);
                    } else {
                        newsViewHolder.zmt_item_news_textView.setVisibility(View.GONE);
                    }
                    // Clearing first stops a recycled row from keeping the tag chips of the item
                    // it showed before. Each tag's label and color go to addTextTag in list order.
                    newsViewHolder.zmt_item_tag_layout.removeAllViews();
                    if (bean.getTags() != null) {
                        for (int i = 0; i < bean.getTags().size(); i++) {
                            addTextTag(newsViewHolder.zmt_item_tag_layout, bean.getTags().get(i).getLabel(), bean.getTags().get(i).getColor());
                        }
                    }
                    if (CodeUtil.isEmpty(zmtItemBean.getSource())) {
                        newsViewHolder.zmt_item_come_textView.setVisibility(View.GONE);
                    } else {
                        newsViewHolder.zmt_item_come_textView.setText(zmtItemBean.getSource());
                        newsViewHolder.zmt_item_come_textView.setVisibility(View.VISIBLE);
                    }
                    if (bean.getViewCounts() > 0) {
                        newsViewHolder.zmt_item_read_textView.setVisibility(View.VISIBLE);
                        // Counts above 10000 are shown in units of 万 and smaller ones as they are.
                        // With integer counts, 25300 becomes "2万阅读", while exactly 10000 fails the
                        // strict > test and shows "10000阅读". A zero or negative count hides the
                        // view.
                        newsViewHolder.zmt_item_read_textView.setText((bean.getViewCounts() > 10000 ? bean.getViewCounts() / 10000 + "万" : bean.getViewCounts()) + "阅读");
                    } else {
                        newsViewHolder.zmt_item_read_textView.setVisibility(View.GONE);
                    }
                    if (bean.getCommentCounts() > 0) {
                        newsViewHolder.zmt_item_commentaries_textView.setVisibility(View.VISIBLE);
                        newsViewHolder.zmt_item_commentaries_textView.setText((bean.getCommentCounts() > 10000 ? bean.getCommentCounts() / 10000 + "万" : bean.getCommentCounts()) + "评论");
                    } else {
                        newsViewHolder.zmt_item_commentaries_textView.setVisibility(View.GONE);
                    }
                    // showTime receives the current time and the item's update time and returns
                    // the label; an empty result hides the time view instead of showing a blank.
                    String time = StringUtils.showTime(System.currentTimeMillis(), zmtItemBean.getUpdateTime());
                    if (CodeUtil.isEmpty(time)) {
                        newsViewHolder.zmt_item_time_textView.setVisibility(View.GONE);
                    } else {
                        newsViewHolder.zmt_item_time_textView.setText(time);
                        newsViewHolder.zmt_item_time_textView.setVisibility(View.VISIBLE);
                    }
                    // When there is no image this still loads an empty string rather than skipping
                    // the call. into() on an ImageView replaces any request still running for that
                    // view, so a recycled row cannot later receive the previous item's picture.
                    Glide.with(newsViewHolder.zmt_item_news_imageView)
                            .load(!Utility.isNullOrEmpty(zmtItemBean.getImages()) ? zmtItemBean.getImages().get(0) : "")
                            .apply(options)
                            .into(newsViewHolder.zmt_item_news_imageView);
                    // A new listener is installed on every bind so that it captures this bind's
                    // position. The click reports that captured position; it does not look the row
                    // up again at click time.
                    newsViewHolder.zmt_item_news_RelativeLayout.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View view) {
                            if (getOnClickItem() != null) {
                                getOnClickItem().onClick(position);
                            }
                        }
                    });
                } else if (list.get(position).getZmtItemBean().getImages().size() > 2) {
                    final NewsMoreViewHolder newsMoreViewHolder = viewHolder.newsMoreViewHolder;
                    newsMoreViewHolder.zmt_item_news_RelativeLayout.setBackgroundColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowBGColor()));
                    newsMoreViewHolder.zmt_item_news_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowTitleColor()));
                    newsMoreViewHolder.zmt_item_come_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
                    newsMoreViewHolder.zmt_item_read_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
                    newsMoreViewHolder.zmt_item_commentaries_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
                    newsMoreViewHolder.zmt_item_time_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));

                    if (!CodeUtil.isEmpty(zmtItemBean.getTitle())) {
                        newsMoreViewHolder.zmt_item_news_textView.setText(zmtItemBean.getTitle());
                        newsMoreViewHolder.zmt_item_news_textView.setVisibility(View.VISIBLE);
                    } else {
                        newsMoreViewHolder.zmt_item_news_textView.setVisibility(View.GONE);
                    }
                    // Cleared for the same reason as in the single-image branch: recycled rows
                    // would otherwise stack old tags.
                    newsMoreViewHolder.zmt_item_tag_layout.removeAllViews();
                    if (bean.getTags() != null) {
                        for (int i = 0; i < bean.getTags().size(); i++) {
                            addTextTag(newsMoreViewHolder.zmt_item_tag_layout, bean.getTags().get(i).getLabel(), bean.getTags().get(i).getColor());
                        }
                    }
                    if (CodeUtil.isEmpty(zmtItemBean.getSource())) {
                        newsMoreViewHolder.zmt_item_come_textView.setVisibility(View.GONE);
                    } else {
                        newsMoreViewHolder.zmt_item_come_textView.setVisibility(View.VISIBLE);
                        newsMoreViewHolder.zmt_item_come_textView.setText(zmtItemBean.getSource());
                    }
                    if (bean.getViewCounts() > 0) {
                        newsMoreViewHolder.zmt_item_read_textView.setVisibility(View.VISIBLE);
                        newsMoreViewHolder.zmt_item_read_textView.setText((bean.getViewCounts() > 10000 ? bean.getViewCounts() / 10000 + "万" : bean.getViewCounts()) + "阅读");
                    } else {
                        newsMoreViewHolder.zmt_item_read_textView.setVisibility(View.GONE);
                    }
                    if (bean.getCommentCounts() > 0) {
                        newsMoreViewHolder.zmt_item_commentaries_textView.setVisibility(View.VISIBLE);
                        newsMoreViewHolder.zmt_item_commentaries_textView.setText((bean.getCommentCounts() > 10000 ? bean.getCommentCounts() / 10000 + "万" : bean.getCommentCounts()) + "评论");
                    } else {
                        newsMoreViewHolder.zmt_item_commentaries_textView.setVisibility(View.GONE);
                    }

                    String time = StringUtils.showTime(System.currentTimeMillis(), zmtItemBean.getUpdateTime());
                    if (CodeUtil.isEmpty(time)) {
                        newsMoreViewHolder.zmt_item_time_textView.setVisibility(View.GONE);
                    } else {
                        newsMoreViewHolder.zmt_item_time_textView.setText(time);
                        newsMoreViewHolder.zmt_item_time_textView.setVisibility(View.VISIBLE);
                    }

                    // Each of the three slots has its own size guard. With exactly three images,
                    // slot i shows image i, and any images past the third are not shown.
                    Glide.with(newsMoreViewHolder.zmt_item_news_imageView1)
                            .load((zmtItemBean.getImages().size() > 0) ? (zmtItemBean.getImages().get(0)) : "")
                            .apply(options)
                            .into(newsMoreViewHolder.zmt_item_news_imageView1);
                    Glide.with(newsMoreViewHolder.zmt_item_news_imageView2)
                            .load((zmtItemBean.getImages().size() > 1) ? (zmtItemBean.getImages().get(1)) : "")
                            .apply(options)
                            .into(newsMoreViewHolder.zmt_item_news_imageView2);
                    Glide.with(newsMoreViewHolder.zmt_item_news_imageView3)
                            .load((zmtItemBean.getImages().size() > 2) ? (zmtItemBean.getImages().get(2)) : "")
                            .apply(options)
                            .into(newsMoreViewHolder.zmt_item_news_imageView3);

                    newsMoreViewHolder.zmt_item_news_RelativeLayout.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View view) {
                            if (getOnClickItem() != null) {
                                getOnClickItem().onClick(position);
                            }
                        }
                    });
                }
                break;

            case "ad":
                // Mirrors the ad test in getItemViewType, so a big ad reaches the holder built for
                // TYPE_AD_BIG; changing one test without the other picks a null holder.
                if (Utility.isNullOrEmpty(zmtItemBean.getSize().getWidth()) || zmtItemBean.getSize().getWidth() >= zmtUserDAO.getAdBigImageWidthMin()) {
                    final AdvertisingBigViewHolder advertisingBigViewHolder = viewHolder.advertisingBigViewHolder;
                    advertisingBigViewHolder.zmt_item_news_RelativeLayout.setBackgroundColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowBGColor()));
                    advertisingBigViewHolder.zmt_item_news_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowTitleColor()));
                    advertisingBigViewHolder.zmt_item_advertising_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
                    // The "广告" label's background is drawn in the same secondary-info color as its
                    // text. setBackground exists only from API 16 (Jelly Bean), so older devices
                    // fall back to setBackgroundDrawable.
                    ZMTTagDrawable drawable = new ZMTTagDrawable(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        advertisingBigViewHolder.zmt_item_advertising_textView.setBackground(drawable);
                    } else {
                        advertisingBigViewHolder.zmt_item_advertising_textView.setBackgroundDrawable(drawable);
                    }

                    // The title is shown first; if it is empty the description is shown instead;
                    // if both are empty the text view is hidden.
                    if (!CodeUtil.isEmpty(zmtItemBean.getTitle())) {
                        advertisingBigViewHolder.zmt_item_news_textView.setText(zmtItemBean.getTitle());
                        advertisingBigViewHolder.zmt_item_news_textView.setVisibility(View.VISIBLE);
                    } else if (!CodeUtil.isEmpty(zmtItemBean.getDescription())) {
                        advertisingBigViewHolder.zmt_item_news_textView.setText(zmtItemBean.getDescription());
                        advertisingBigViewHolder.zmt_item_news_textView.setVisibility(View.VISIBLE);
                    } else {
                        advertisingBigViewHolder.zmt_item_news_textView.setVisibility(View.GONE);
                    }
                    advertisingBigViewHolder.zmt_item_advertising_textView.setText("广告");

                    // Records the ad this holder was last bound to, so a late load for an earlier ad
                    // is dropped.
                    advertisingBigViewHolder.zmt_item_news_imageView.setTag(R.id.zmt_item_news_imageView, zmtItemBean);
                    // A SimpleTarget is used instead of loading into the ImageView so the view's
                    // height can be set from the image size before the drawable is shown.
                    Glide.with(advertisingBigViewHolder.zmt_item_news_imageView)
                            .load(zmtItemBean.getImageSrc())
                            .apply(options)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                                    // The tag is compared by reference with the bean captured at
                                    // this bind, so only the ad last bound to this holder passes;
                                    // an equal but different bean object would not.
                                    if (advertisingBigViewHolder.zmt_item_news_imageView.getTag(R.id.zmt_item_news_imageView) != zmtItemBean) {
                                        return;
                                    }

                                    Log.e("广告url",zmtItemBean.getImageSrc());

                                    // The layout params object is changed in place and then set
                                    // again with setLayoutParams so the new height takes effect.
                                    ViewGroup.LayoutParams layoutParams = advertisingBigViewHolder.zmt_item_news_imageView.getLayoutParams();
                                    int width;
                                    int height;
                                    // getCalcAdSizeByRealImage decides whether the ratio comes
                                    // from the decoded drawable or from the size the ad item
                                    // declares. The declared size can be 0 or missing, which falls
                                    // through to the square case below.
                                    if (zmtUserDAO.getCalcAdSizeByRealImage()) {
                                        width = resource.getIntrinsicWidth();
                                        height = resource.getIntrinsicHeight();
                                    } else {
                                        width = Utility.isNullOrEmpty(zmtItemBean.getSize().getWidth()) ? 0 : zmtItemBean.getSize().getWidth();
                                        height = zmtItemBean.getSize().getHeight();
                                    }
                                    // 按屏幕宽度减去边距等比缩放高度
                                    if (width != 0 && height != 0) {
                                        // Scales height to the row's available width, which is the
                                        // screen width less a 30dp margin, keeping the aspect
                                        // ratio. Example: width 640, height 100, 990px available
                                        // gives 100 * 990 / 640 = 154 (integer division drops the
                                        // .69).
                                        height = height * (CodeUtil.getScreenWidth(mContext) - CodeUtil.dip2px(mContext, 30)) / width;
                                        layoutParams.height = height;
                                        advertisingBigViewHolder.zmt_item_news_imageView.setLayoutParams(layoutParams);
                                        advertisingBigViewHolder.zmt_item_news_imageView.setImageDrawable(resource);
                                    } else {
                                        // Multiplying by 128 and dividing by 128 leaves the value
                                        // unchanged, so when either side is zero the box is square
                                        // and as wide as the available width (990 × 990 in the
                                        // example above). The default picture is shown instead of
                                        // the loaded drawable.
                                        height = (CodeUtil.getScreenWidth(mContext) - CodeUtil.dip2px(mContext, 30)) * 128 / 128;
                                        layoutParams.height = height;
                                        advertisingBigViewHolder.zmt_item_news_imageView.setLayoutParams(layoutParams);
                                        advertisingBigViewHolder.zmt_item_news_imageView.setImageResource(R.mipmap.zmt_default_picture);
                                    }
                                }
                            });
                    // Same position-capturing click handler as the news rows.
                    advertisingBigViewHolder.zmt_item_news_RelativeLayout.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View view) {
                            if (getOnClickItem() != null) {
                                getOnClickItem().onClick(position);
                            }
                        }
                    });
                } else {
                    // Small ads are loaded straight into the ImageView, so the layout's fixed size
                    // and the options' center crop decide how the image fits; no height is
                    // computed here.
                    final AdvertisingViewHolder advertisingViewHolder = viewHolder.advertisingViewHolder;
                    advertisingViewHolder.zmt_item_news_RelativeLayout.setBackgroundColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowBGColor()));
                    advertisingViewHolder.zmt_item_news_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowTitleColor()));
                    advertisingViewHolder.zmt_item_advertising_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
                    ZMTTagDrawable drawable = new ZMTTagDrawable(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        advertisingViewHolder.zmt_item_advertising_textView.setBackground(drawable);
                    } else {
                        advertisingViewHolder.zmt_item_advertising_textView.setBackgroundDrawable(drawable);
                    }

                    if (!CodeUtil.isEmpty(zmtItemBean.getTitle())) {
                        advertisingViewHolder.zmt_item_news_textView.setText(zmtItemBean.getTitle());
                        advertisingViewHolder.zmt_item_news_textView.setVisibility(View.VISIBLE);
                    } else if (!CodeUtil.isEmpty(zmtItemBean.getDescription())) {
                        advertisingViewHolder.zmt_item_news_textView.setText(zmtItemBean.getDescription());
                        advertisingViewHolder.zmt_item_news_textView.setVisibility(View.VISIBLE);
                    } else {
                        advertisingViewHolder.zmt_item_news_textView.setVisibility(View.GONE);
                    }
                    advertisingViewHolder.zmt_item_advertising_textView.setText("广告");

                    Glide.with(advertisingViewHolder.zmt_item_news_imageView)
                            .load(zmtItemBean.getImageSrc())
                            .apply(options)
                            .into(advertisingViewHolder.zmt_item_news_imageView);
                    advertisingViewHolder.zmt_item_news_RelativeLayout.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View view) {
                            if (getOnClickItem() != null) {
                                getOnClickItem().onClick(position);
                            }
                        }
                    });
                }
                break;

            case "video":
                // The holder is taken before the null check; when the video bean is null, this
                // bind changes nothing in the row.
                final VideoViewHolder videoViewHolder = viewHolder.videoViewHolder;
                if (zmtVideoItemBean != null) {
                    videoViewHolder.zmt_item_video_RelativeLayout.setBackgroundColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowBGColor()));
                    videoViewHolder.zmt_item_video_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowTitleColor()));
                    videoViewHolder.zmt_item_come_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
                    videoViewHolder.zmt_item_read_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
                    videoViewHolder.zmt_item_commentaries_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
                    videoViewHolder.zmt_item_time_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
                    if (!CodeUtil.isEmpty(zmtVideoItemBean.getTitle())) {
                        videoViewHolder.zmt_item_video_textView.setText(zmtVideoItemBean.getTitle());
                        videoViewHolder.zmt_item_video_textView.setVisibility(View.VISIBLE);
                    } else {
                        videoViewHolder.zmt_item_video_textView.setVisibility(View.GONE);
                    }
                    videoViewHolder.zmt_item_tag_layout.removeAllViews();
                    if (bean.getTags() != null) {
                        for (int i = 0; i < bean.getTags().size(); i++) {
                            addTextTag(videoViewHolder.zmt_item_tag_layout, bean.getTags().get(i).getLabel(), bean.getTags().get(i).getColor());
                        }
                    }
                    // For video items getSource() must be non-null, because only its name is
                    // tested for emptiness.
                    if (CodeUtil.isEmpty(zmtVideoItemBean.getSource().getName())) {
                        videoViewHolder.zmt_item_come_textView.setVisibility(View.GONE);
                    } else {
                        videoViewHolder.zmt_item_come_textView.setText(zmtVideoItemBean.getSource().getName());
                        videoViewHolder.zmt_item_come_textView.setVisibility(View.VISIBLE);
                    }
                    if (bean.getViewCounts() > 0) {
                        videoViewHolder.zmt_item_read_textView.setVisibility(View.VISIBLE);
                        videoViewHolder.zmt_item_read_textView.setText((bean.getViewCounts() > 10000 ? bean.getViewCounts() / 10000 + "万" : bean.getViewCounts()) + "阅读");
                    } else {
                        videoViewHolder.zmt_item_read_textView.setVisibility(View.GONE);
                    }
                    if (bean.getCommentCounts() > 0) {
                        videoViewHolder.zmt_item_commentaries_textView.setVisibility(View.VISIBLE);
                        videoViewHolder.zmt_item_commentaries_textView.setText((bean.getCommentCounts() > 10000 ? bean.getCommentCounts() / 10000 + "万" : bean.getCommentCounts()) + "评论");
                    } else {
                        videoViewHolder.zmt_item_commentaries_textView.setVisibility(View.GONE);
                    }
                    String time = StringUtils.showTime(System.currentTimeMillis(), zmtVideoItemBean.getUpdateTime());
                    if (CodeUtil.isEmpty(time)) {
                        videoViewHolder.zmt_item_time_textView.setVisibility(View.GONE);
                    } else {
                        videoViewHolder.zmt_item_time_textView.setText(time);
                        videoViewHolder.zmt_item_time_textView.setVisibility(View.VISIBLE);
                    }

                    Log.e("视频url","https:"+zmtVideoItemBean.thumbUrl.trim());

                    // The custom target applies only a ready drawable, so the default picture is
                    // set here first. It replaces whatever the recycled view last showed until a
                    // new thumbnail arrives.
                    videoViewHolder.zmt_item_video_imageView.setImageResource(R.mipmap.zmt_default_picture);
                    // Both URLs are stored under resource ids that serve only as tag keys.
                    // onResourceReady compares them with this bind's values to tell whether the
                    // view still shows the same video.
                    videoViewHolder.zmt_item_video_imageView.setTag(R.id.zmt_item_video_imageView, zmtVideoItemBean.thumbUrl);
                    videoViewHolder.zmt_item_video_imageView.setTag(R.id.zmt_item_video_textView, zmtVideoItemBean.getDetailUrl());
                    Glide.with(videoViewHolder.zmt_item_video_imageView)
                            .load("https:"+zmtVideoItemBean.thumbUrl.trim())
                            .apply(options)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    // 仅在视图仍绑定同一条目时更新
                                    if (zmtVideoItemBean.thumbUrl.equals(videoViewHolder.zmt_item_video_imageView.getTag(R.id.zmt_item_video_imageView))
                                            && TextUtils.equals((String) videoViewHolder.zmt_item_video_imageView.getTag(R.id.zmt_item_video_textView), zmtVideoItemBean.getDetailUrl())) {
                                        ViewGroup.LayoutParams layoutParams = videoViewHolder.zmt_item_video_imageView.getLayoutParams();
                                        // The cast requires zmt_item_video's parent in the video
                                        // layout to be a RelativeLayout; any other parent type
                                        // would throw ClassCastException here.
                                        RelativeLayout.LayoutParams videoLayoutParams = (RelativeLayout.LayoutParams) videoViewHolder.zmt_item_video.getLayoutParams();

                                        int width = resource.getIntrinsicWidth();
                                        int height = resource.getIntrinsicHeight();
                                        if (width != 0 && height != 0) {
                                            height = height * (CodeUtil.getScreenWidth(mContext) - CodeUtil.dip2px(mContext, 30)) / width;
                                            layoutParams.height = height;
                                            videoViewHolder.zmt_item_video_imageView.setLayoutParams(layoutParams);
                                            videoViewHolder.zmt_item_video_imageView.setImageDrawable(resource);
                                        } else {
                                            height = (CodeUtil.getScreenWidth(mContext) - CodeUtil.dip2px(mContext, 30)) * 128 / 128;
                                            layoutParams.height = height;
                                            videoViewHolder.zmt_item_video_imageView.setLayoutParams(layoutParams);
                                            videoViewHolder.zmt_item_video_imageView.setImageResource(R.mipmap.zmt_default_picture);
                                        }
                                        // The rule is added after the thumbnail height is set, so
                                        // zmt_item_video is centered within its parent at the
                                        // image's final size.
                                        videoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                        videoViewHolder.zmt_item_video.setLayoutParams(videoLayoutParams);

                                    }
                                }
                            });


                    videoViewHolder.zmt_item_video_RelativeLayout.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View view) {
                            if (getOnClickItem() != null) {
                                getOnClickItem().onClick(position);
                            }
                        }
                    });
                }
                break;

            case "image":
                final ImageViewHolder imageViewHolder = viewHolder.imageViewHolder;
                // The gallery payload is read only in this case; a null bean leaves the row as it
                // was.
                final ZMTImageItemBean zmtImageItemBean = bean.getZmtImageItemBean();
                if (zmtImageItemBean != null) {
                    imageViewHolder.zmt_item_video_RelativeLayout.setBackgroundColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowBGColor()));
                    imageViewHolder.zmt_item_title_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowTitleColor()));
                    imageViewHolder.zmt_item_come_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
                    imageViewHolder.zmt_item_read_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
                    imageViewHolder.zmt_item_commentaries_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
                    imageViewHolder.zmt_item_time_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
                    if (!CodeUtil.isEmpty(zmtImageItemBean.getTitle())) {
                        imageViewHolder.zmt_item_title_textView.setText(zmtImageItemBean.getTitle());
                        imageViewHolder.zmt_item_title_textView.setVisibility(View.VISIBLE);
                    } else {
                        imageViewHolder.zmt_item_title_textView.setVisibility(View.GONE);
                    }
                    imageViewHolder.zmt_item_tag_layout.removeAllViews();
                    if (bean.getTags() != null) {
                        for (int i = 0; i < bean.getTags().size(); i++) {
                            addTextTag(imageViewHolder.zmt_item_tag_layout, bean.getTags().get(i).getLabel(), bean.getTags().get(i).getColor());
                        }
                    }
                    // As with video, getSource() must be non-null for gallery items.
                    if (CodeUtil.isEmpty(zmtImageItemBean.getSource().getName())) {
                        imageViewHolder.zmt_item_come_textView.setVisibility(View.GONE);
                    } else {
                        imageViewHolder.zmt_item_come_textView.setText(zmtImageItemBean.getSource().getName());
                        imageViewHolder.zmt_item_come_textView.setVisibility(View.VISIBLE);
                    }
                    if (bean.getViewCounts() > 0) {
                        imageViewHolder.zmt_item_read_textView.setVisibility(View.VISIBLE);
                        imageViewHolder.zmt_item_read_textView.setText((bean.getViewCounts() > 10000 ? bean.getViewCounts() / 10000 + "万" : bean.getViewCounts()) + "阅读");
                    } else {
                        imageViewHolder.zmt_item_read_textView.setVisibility(View.GONE);
                    }
                    if (bean.getCommentCounts() > 0) {
                        imageViewHolder.zmt_item_commentaries_textView.setVisibility(View.VISIBLE);
                        imageViewHolder.zmt_item_commentaries_textView.setText((bean.getCommentCounts() > 10000 ? bean.getCommentCounts() / 10000 + "万" : bean.getCommentCounts()) + "评论");
                    } else {
                        imageViewHolder.zmt_item_commentaries_textView.setVisibility(View.GONE);
                    }
                    String time = StringUtils.showTime(System.currentTimeMillis(), zmtImageItemBean.getUpdateTime());
                    if (CodeUtil.isEmpty(time)) {
                        imageViewHolder.zmt_item_time_textView.setVisibility(View.GONE);
                    } else {
                        imageViewHolder.zmt_item_time_textView.setText(time);
                        imageViewHolder.zmt_item_time_textView.setVisibility(View.VISIBLE);
                    }

                    // Both image lists must be non-null, since their sizes are read here and again
                    // when the cover image is chosen.
                    for (int i = 0; i < zmtImageItemBean.getSmallImageList().size(); i++) {
                        Log.e("小图图片url","https:"+zmtImageItemBean.getSmallImageList().get(i).getImageUrl().trim());
                    }
                    for (int i = 0; i < zmtImageItemBean.getImageList().size(); i++) {
                        Log.e("大图图片url","https:"+zmtImageItemBean.getImageList().get(i).getImageUrl().trim());
                    }

                    // Shows the count the item declares followed by "图", e.g. 8 gives "8图"; it is
                    // not derived from the list sizes.
                    imageViewHolder.zmt_item_image_textView.setText(zmtImageItemBean.getColImageCount() + "图");
                    // Reset before loading, because the custom target only sets a ready drawable
                    // and a recycled view would otherwise keep the last gallery's cover.
                    imageViewHolder.zmt_item_imageView.setImageResource(R.mipmap.zmt_default_picture);
                    // As in the video case, a load that finishes after this holder was bound to
                    // another item is dropped.
                    imageViewHolder.zmt_item_imageView.setTag(R.id.zmt_item_imageView, zmtImageItemBean);
                    // A cover is requested only when a detail URL is present; otherwise the
                    // default picture set above stays.
                    if (zmtImageItemBean.getDetailUrl() != null) {
                        Glide.with(imageViewHolder.zmt_item_imageView)
                                .load("https:"+(zmtImageItemBean.getImageList().size() > 0 ? zmtImageItemBean.getImageList().get(0).getImageUrl().trim() : ""))
                                .apply(options)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        // Reference comparison against the bean tagged at this
                                        // bind; any later bind of this holder to another gallery
                                        // replaces the tag and drops this result.
                                        if (imageViewHolder.zmt_item_imageView.getTag(R.id.zmt_item_imageView) != zmtImageItemBean) {
                                            return;
                                        }
                                        // Made visible here in case the layout starts the image
                                        // hidden; it then stays visible for later binds.
                                        imageViewHolder.zmt_item_imageView.setVisibility(View.VISIBLE);
                                        ViewGroup.LayoutParams layoutParams = imageViewHolder.zmt_item_imageView.getLayoutParams();
                                        // The cast requires the count label's parent to be a
                                        // RelativeLayout. After the image is resized, the label is
                                        // centered vertically in that parent.
                                        RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) imageViewHolder.zmt_item_image_textView.getLayoutParams();

                                        int width = resource.getIntrinsicWidth();
                                        int height = resource.getIntrinsicHeight();
                                        if (width != 0 && height != 0) {
                                            // Same scaling as the ads and videos. A 1200 × 800
                                            // cover with 990px available gets height 800 * 990 /
                                            // 1200 = 660.
                                            height = height * (CodeUtil.getScreenWidth(mContext) - CodeUtil.dip2px(mContext, 30)) / width;
                                            layoutParams.height = height;
                                            imageViewHolder.zmt_item_imageView.setLayoutParams(layoutParams);
                                            imageViewHolder.zmt_item_imageView.setImageDrawable(resource);
                                        } else {
                                            height = (CodeUtil.getScreenWidth(mContext) - CodeUtil.dip2px(mContext, 30)) * 128 / 128;
                                            layoutParams.height = height;
                                            imageViewHolder.zmt_item_imageView.setLayoutParams(layoutParams);
                                            imageViewHolder.zmt_item_imageView.setImageResource(R.mipmap.zmt_default_picture);
                                        }
                                        imageLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                                        imageViewHolder.zmt_item_image_textView.setLayoutParams(imageLayoutParams);
                                    }
                                });
                    }
                    // The click target here is the container named zmt_item_video_RelativeLayout
                    // in the gallery layout, and it reports the captured position like the other
                    // rows.
                    imageViewHolder.zmt_item_video_RelativeLayout.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View view) {
                            if (getOnClickItem() != null) {
                                getOnClickItem().onClick(position);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Reads the size of the live caller-owned list, so it must match what the RecyclerView was
     * last told through notify calls.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Wraps one inflated row. Only the inner holder that matches the view type is created and the
     * others stay null, so onBindViewHolder must reach the field that belongs to this row's type.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        NewsViewHolder newsViewHolder;
        NewsMoreViewHolder newsMoreViewHolder;
        NewsBigViewHolder newsBigViewHolder;
        AdvertisingViewHolder advertisingViewHolder;
        AdvertisingBigViewHolder advertisingBigViewHolder;
        VideoViewHolder videoViewHolder;
        ImageViewHolder imageViewHolder;

        /**
         * The type passed in must be one of the seven codes; any other value builds no inner
         * holder and every field stays null.
         */
        ViewHolder(View itemView, int type) {
            super(itemView);
            switch (type) {
                case TYPE_NEWS:
                    newsViewHolder = new NewsViewHolder(itemView);
                    break;
                case TYPE_NEWS_MORE:
                    newsMoreViewHolder = new NewsMoreViewHolder(itemView);
                    break;
                case TYPE_AD:
                    advertisingViewHolder = new AdvertisingViewHolder(itemView);
                    break;
                case TYPE_AD_BIG:
                    advertisingBigViewHolder = new AdvertisingBigViewHolder(itemView);
                    break;
                case TYPE_VIDEO:
                    videoViewHolder = new VideoViewHolder(itemView);
                    break;
                case TYPE_IMAGE:
                    imageViewHolder = new ImageViewHolder(itemView);
                    break;
                case TYPE_NEWS_BIG:
                    newsBigViewHolder = new NewsBigViewHolder(itemView);
                    break;
            }
        }
    }

    /**
     * Finds the plain news layout's views once at creation, so binds can reuse the references
     * instead of searching the view tree each time.
     */
    private static class NewsViewHolder {
        View rootView;
        public ImageView zmt_item_news_imageView;
        public TextView zmt_item_news_textView;
        public LinearLayout zmt_item_tag_layout;
        public TextView zmt_item_come_textView;
        public TextView zmt_item_time_textView;
        public TextView zmt_item_read_textView;
        public TextView zmt_item_commentaries_textView;
        public RelativeLayout zmt_item_news_RelativeLayout;
        public RelativeLayout zmt_item_news_click_RelativeLayout;

        NewsViewHolder(View rootView) {
            this.rootView = rootView;
            zmt_item_news_imageView = rootView.findViewById(R.id.zmt_item_news_imageView);
            zmt_item_news_textView = rootView.findViewById(R.id.zmt_item_news_textView);
            zmt_item_tag_layout = rootView.findViewById(R.id.zmt_item_tag_layout);
            zmt_item_come_textView = rootView.findViewById(R.id.zmt_item_come_textView);
            zmt_item_time_textView = rootView.findViewById(R.id.zmt_item_time_textView);
            zmt_item_read_textView = rootView.findViewById(R.id.zmt_item_read_textView);
            zmt_item_commentaries_textView = rootView.findViewById(R.id.zmt_item_commentaries_textView);
            zmt_item_news_RelativeLayout = rootView.findViewById(R.id.zmt_item_news_RelativeLayout);
            zmt_item_news_click_RelativeLayout = rootView.findViewById(R.id.zmt_item_news_click_RelativeLayout);
        }

    }

    /**
     * Holds the three image slots plus the shared text views of the three-image news layout; all
     * lookups happen once at creation.
     */
    private static class NewsMoreViewHolder {
        public View rootView;
        public TextView zmt_item_news_textView;
        public ImageView zmt_item_news_imageView1;
        public ImageView zmt_item_news_imageView2;
        public ImageView zmt_item_news_imageView3;
        public LinearLayout zmt_image_layout;
        public LinearLayout zmt_item_tag_layout;
        public TextView zmt_item_come_textView;
        public TextView zmt_item_time_textView;
        public TextView zmt_item_read_textView;
        public TextView zmt_item_commentaries_textView;
        public RelativeLayout zmt_item_news_RelativeLayout;

        public NewsMoreViewHolder(View rootView) {
            this.rootView = rootView;
            zmt_item_news_textView = rootView.findViewById(R.id.zmt_item_news_textView);
            zmt_item_news_imageView1 = rootView.findViewById(R.id.zmt_item_news_imageView1);
            zmt_item_news_imageView2 = rootView.findViewById(R.id.zmt_item_news_imageView2);
            zmt_item_news_imageView3 = rootView.findViewById(R.id.zmt_item_news_imageView3);
            zmt_image_layout = rootView.findViewById(R.id.zmt_image_layout);
            zmt_item_tag_layout = rootView.findViewById(R.id.zmt_item_tag_layout);
            zmt_item_come_textView = rootView.findViewById(R.id.zmt_item_come_textView);
            zmt_item_time_textView = rootView.findViewById(R.id.zmt_item_time_textView);
            zmt_item_read_textView = rootView.findViewById(R.id.zmt_item_read_textView);
            zmt_item_commentaries_textView = rootView.findViewById(R.id.zmt_item_commentaries_textView);
            zmt_item_news_RelativeLayout = rootView.findViewById(R.id.zmt_item_news_RelativeLayout);
        }
    }

    /**
     * Holds the title, image, source and container views found in the large-image news layout.
     */
    private static class NewsBigViewHolder {
        public View rootView;
        public TextView zmt_item_news_textView;
        public ImageView zmt_item_news_imageView;
        public TextView zmt_item_come_textView;
        public RelativeLayout zmt_item_news_RelativeLayout;

        public NewsBigViewHolder(View rootView) {
            this.rootView = rootView;
            zmt_item_news_textView = rootView.findViewById(R.id.zmt_item_news_textView);
            zmt_item_news_imageView = rootView.findViewById(R.id.zmt_item_news_imageView);
            zmt_item_come_textView = rootView.findViewById(R.id.zmt_item_come_textView);
            zmt_item_news_RelativeLayout = rootView.findViewById(R.id.zmt_item_news_RelativeLayout);
        }

    }

    /**
     * Same lookups as the big-ad holder but for the small ad layout, whose image keeps its
     * layout-defined size.
     */
    private static class AdvertisingViewHolder {
        public View rootView;
        public ImageView zmt_item_news_imageView;
        public TextView zmt_item_news_textView;
        public TextView zmt_item_advertising_textView;
        public RelativeLayout zmt_item_news_RelativeLayout;

        public AdvertisingViewHolder(View rootView) {
            this.rootView = rootView;
            zmt_item_news_imageView = rootView.findViewById(R.id.zmt_item_news_imageView);
            zmt_item_news_textView = rootView.findViewById(R.id.zmt_item_news_textView);
            zmt_item_advertising_textView = rootView.findViewById(R.id.zmt_item_advertising_textView);
            zmt_item_news_RelativeLayout = rootView.findViewById(R.id.zmt_item_news_RelativeLayout);
        }
    }

    /**
     * Holds the views of the big ad layout; its image view's height is rewritten on each
     * successful load.
     */
    private static class AdvertisingBigViewHolder {
        public View rootView;
        public ImageView zmt_item_news_imageView;
        public TextView zmt_item_news_textView;
        public TextView zmt_item_advertising_textView;
        public RelativeLayout zmt_item_news_RelativeLayout;

        public AdvertisingBigViewHolder(View rootView) {
            this.rootView = rootView;
            zmt_item_news_imageView = rootView.findViewById(R.id.zmt_item_news_imageView);
            zmt_item_news_textView = rootView.findViewById(R.id.zmt_item_news_textView);
            zmt_item_advertising_textView = rootView.findViewById(R.id.zmt_item_advertising_textView);
            zmt_item_news_RelativeLayout = rootView.findViewById(R.id.zmt_item_news_RelativeLayout);
        }
    }

    /**
     * Besides the text views, holds the thumbnail and the separate zmt_item_video view that is
     * re-centered after each thumbnail load.
     */
    private static class VideoViewHolder {
        public View rootView;
        public TextView zmt_item_video_textView;
        public ImageView zmt_item_video_imageView;
        public ImageView zmt_item_video;
        public LinearLayout zmt_item_tag_layout;
        public TextView zmt_item_come_textView;
        public TextView zmt_item_time_textView;
        public TextView zmt_item_read_textView;
        public TextView zmt_item_commentaries_textView;
        public RelativeLayout zmt_item_video_RelativeLayout;

        public VideoViewHolder(View rootView) {
            this.rootView = rootView;
            zmt_item_video_textView = rootView.findViewById(R.id.zmt_item_video_textView);
            zmt_item_video_imageView = rootView.findViewById(R.id.zmt_item_video_imageView);
            zmt_item_video = rootView.findViewById(R.id.zmt_item_video);
            zmt_item_tag_layout = rootView.findViewById(R.id.zmt_item_tag_layout);
            zmt_item_come_textView = rootView.findViewById(R.id.zmt_item_come_textView);
            zmt_item_time_textView = rootView.findViewById(R.id.zmt_item_time_textView);
            zmt_item_read_textView = rootView.findViewById(R.id.zmt_item_read_textView);
            zmt_item_commentaries_textView = rootView.findViewById(R.id.zmt_item_commentaries_textView);
            zmt_item_video_RelativeLayout = rootView.findViewById(R.id.zmt_item_video_RelativeLayout);
        }
    }

    /**
     * Holds the gallery layout's views, including zmt_item_image_textView for the image count,
     * which is re-centered vertically after the cover loads.
     */
    private static class ImageViewHolder {
        public View rootView;
        public TextView zmt_item_title_textView;
        public ImageView zmt_item_imageView;
        public TextView zmt_item_image_textView;
        public LinearLayout zmt_item_tag_layout;
        public TextView zmt_item_come_textView;
        public TextView zmt_item_time_textView;
        public TextView zmt_item_read_textView;
        public TextView zmt_item_commentaries_textView;
        public RelativeLayout zmt_item_video_RelativeLayout;

        public ImageViewHolder(View rootView) {
            this.rootView = rootView;
            zmt_item_title_textView = rootView.findViewById(R.id.zmt_item_title_textView);
            zmt_item_imageView = rootView.findViewById(R.id.zmt_item_imageView);
            zmt_item_image_textView = rootView.findViewById(R.id.zmt_item_image_textView);
            zmt_item_tag_layout = rootView.findViewById(R.id.zmt_item_tag_layout);
            zmt_item_come_textView = rootView.findViewById(R.id.zmt_item_come_textView);
            zmt_item_time_textView = rootView.findViewById(R.id.zmt_item_time_textView);
            zmt_item_read_textView = rootView.findViewById(R.id.zmt_item_read_textView);
            zmt_item_commentaries_textView = rootView.findViewById(R.id.zmt_item_commentaries_textView);
            zmt_item_video_RelativeLayout = rootView.findViewById(R.id.zmt_item_video_RelativeLayout);
        }
    }

    /**
     * Builds one tag chip and appends it to tag_layout. The label's text color and the background
     * drawable both come from the same color value, so callers pass hex digits without '#';
     * Color.parseColor throws for anything that does not form #RRGGBB or #AARRGGBB.
     */
    private void addTextTag(LinearLayout tag_layout, String str, String color) {
        TextView textView = new TextView(mContext);
        // The size is given in dip units, so chips keep the same physical size across screen
        // densities.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        textView.setTextColor(Color.parseColor("#" + color));
        // Horizontal padding only, taken from the cached 2dp value; vertical padding stays zero.
        textView.setPadding(dip2, 0, dip2, 0);
        textView.setText(str);
        ZMTTagDrawable drawable = new ZMTTagDrawable(Color.parseColor("#" + color));
        // setBackground exists only from API 16 (Jelly Bean), so older devices use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            textView.setBackground(drawable);
        } else {
            textView.setBackgroundDrawable(drawable);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each chip gets a 1dp top margin and a 2dp right margin, so chips added one after another
        // in the horizontal layout are spaced 2dp apart.
        layoutParams.setMargins(0, CodeUtil.dip2px(mContext, 1), dip2, 0);
        tag_layout.addView(textView, layoutParams);
    }
}
