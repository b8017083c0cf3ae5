/*
 * Shows a centred, full-width dialog with up to three header tabs over a ViewPager, where each
 * page lists the rows of one detail list. titles and listBeans are parallel: page i shows
 * titles.get(i) and listBeans.get(i), so listBeans needs at least as many entries as titles. The
 * constructor inflates the layout and binds the @BindView fields with ButterKnife; initData then
 * fills the tabs and builds one PagerView per title, and initDialog installs the layout. Tab taps
 * move the pager, and page changes call changeBarColor, which keeps tabs and pages in step.
 */
package com.ixtelio.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtelio.R;
import com.ixtelio.bean.WorkbfInfoBean;

import java.util.ArrayList;
import java.util.List;

public class WorkBriefingDialog extends Dialog {

    private View mLayout;
    @BindView(R.id.tv_worklog_all)
    TextView tvWorklogAll;
    @BindView(R.id.view_worklog_all)
    View viewWorklogAll;
    @BindView(R.id.rl_worklog_all)
    RelativeLayout rlWorklogAll;
    @BindView(R.id.tv_worklog_department)
    TextView tvWorklogDepartment;
    @BindView(R.id.view_worklog_department)
    View viewWorklogDepartment;
    @BindView(R.id.rl_worklog_department)
    RelativeLayout rlWorklogDepartment;
    @BindView(R.id.rl_worklog_mine)
    RelativeLayout rlWorklogMine;
    @BindView(R.id.tv_worklog_mine)
    TextView tvWorklogMine;
    @BindView(R.id.view_worklog_mine)
    View viewWorklogMine;
    @BindView(R.id.vp_worklog)
    ViewPager vpWorklog;
    @BindView(R.id.rl_workbf_dialog_colse)
    RelativeLayout rlClose;
    @BindView(R.id.ll_dialog_top)
    LinearLayout llDialogTop;

    /**
     * Held by reference; initData and the pager adapter both read their sizes.
     */
    List<String> titles;
    List<List<WorkbfInfoBean.DetailListBean>> listBeans;
    /**
     * Pages are built once in initData, and WorkBfViewPager hands these same views to the pager
     * instead of creating new ones.
     */
    List<View> viewList = new ArrayList<>();
    WorkBfViewPager viewPagerAdapter;

    public WorkBriefingDialog(@NonNull Context context, List<String> titles, List<List<WorkbfInfoBean.DetailListBean>> listBeans) {
        super(context);
        this.listBeans = listBeans;
        this.titles = titles;

        mLayout = View.inflate(context, R.layout.v_dialog_workbf, null);
        // Binding must come before any use of the bound fields, such as the close listener below,
        // or those fields are still null.
        ButterKnife.bind(this, mLayout);

        rlClose.setOnClickListener(view -> dismiss());

        initData();
        initDialog();


    }

    private void initData() {
        // Only the first three titles get a header tab, and each is made visible and wired to its
        // page. Example: two titles show the first two tabs and leave the third as the layout
        // defines it; a fourth title would still get a page but no tab.
        if (titles.size() > 0) {
            rlWorklogAll.setVisibility(View.VISIBLE);
            tvWorklogAll.setText(titles.get(0));
            rlWorklogAll.setOnClickListener(view -> vpWorklog.setCurrentItem(0));
        }

        if (titles.size() > 1) {
            rlWorklogDepartment.setVisibility(View.VISIBLE);
            tvWorklogDepartment.setText(titles.get(1));
            rlWorklogDepartment.setOnClickListener(view -> vpWorklog.setCurrentItem(1));
        }

        if (titles.size() > 2) {
            rlWorklogMine.setVisibility(View.VISIBLE);
            tvWorklogMine.setText(titles.get(2));
            rlWorklogMine.setOnClickListener(view -> vpWorklog.setCurrentItem(2));
        }

        // Throws IndexOutOfBoundsException if listBeans is shorter than titles.
        for (int i = 0; i < titles.size(); i++) {
            PagerView pagerView = new PagerView(getContext(), titles.get(i), listBeans.get(i));
            viewList.add(pagerView);
        }

        viewPagerAdapter = new WorkBfViewPager();
        vpWorklog.setAdapter(viewPagerAdapter);
        // Only onPageSelected is used. It fires for swipes and for setCurrentItem calls from tab
        // taps, but not for the initial page, so the first tab's look comes from the layout.
        vpWorklog.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {//change
                changeBarColor(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Centres the window. Zero decor padding and a MATCH_PARENT width let the layout span the
     * screen width, and the transparent decor background leaves only the layout's own background
     * visible.
     */
    private void initDialog() {
        setContentView(mLayout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);//默认
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);//默认中间

        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        //将属性设置给窗体
        window.setAttributes(lp);

        view.setBackgroundColor(Color.TRANSPARENT);

    }

    /**
     * Serves the prebuilt pages. instantiateItem attaches the view from viewList and returns that
     * same view as the page key, which is why isViewFromObject compares by identity and
     * destroyItem can cast the key back to a View. getCount uses titles.size(), which equals
     * viewList's size.
     */
    class WorkBfViewPager extends PagerAdapter {

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            container.addView(viewList.get(position));
            return viewList.get(position);
        }
    }

    /**
     * Resets all three tabs to grey with hidden indicators, then shows the tab at pos in black
     * with its indicator; a pos above 2 leaves every tab grey.
     */
    private void changeBarColor(int pos) {
        tvWorklogAll.setTextColor(getContext().getResources().getColor(R.color.grey));
        tvWorklogDepartment.setTextColor(getContext().getResources().getColor(R.color.grey));
        tvWorklogMine.setTextColor(getContext().getResources().getColor(R.color.grey));
        viewWorklogAll.setVisibility(View.INVISIBLE);
        viewWorklogDepartment.setVisibility(View.INVISIBLE);
        viewWorklogMine.setVisibility(View.INVISIBLE);
        switch (pos) {
            case 0:
                tvWorklogAll.setTextColor(getContext().getResources().getColor(R.color.black));
                viewWorklogAll.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvWorklogDepartment.setTextColor(getContext().getResources().getColor(R.color.black));
                viewWorklogDepartment.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvWorklogMine.setTextColor(getContext().getResources().getColor(R.color.black));
                viewWorklogMine.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Static nested class, so it holds no reference to the dialog; all its data comes in through
     * the constructor.
     */
    static class PagerView extends LinearLayout {

        @BindView(R.id.tv_workbf_key)
        TextView tvWorkbfKey;
        @BindView(R.id.tv_workbf_value)
        TextView tvWorkbfValue;
        @BindView(R.id.recycler_workbf_vp)
        RecyclerView recyclerWorkbfVp;

        String title;
        List<WorkbfInfoBean.DetailListBean> beans;

        public PagerView(Context context, String t, List<WorkbfInfoBean.DetailListBean> bs) {
            super(context);
            title = t;
            beans = bs;

            // Inflating with this as the root attaches the layout's views to this LinearLayout, so
            // binding against the result finds them.
            View inflate = inflate(getContext(), R.layout.v_workbf_pageview, this);
            ButterKnife.bind(this, inflate);

            // The key label gets fixed text and the value label shows this page's title.
            tvWorkbfKey.setText("姓名");
            tvWorkbfValue.setText(title);

            PageRecyler recyler = new PageRecyler();
            recyclerWorkbfVp.setAdapter(recyler);


        }

        class PageRecyler extends RecyclerView.Adapter<PageRecyler.PageHolder> {

            @NonNull
            @Override
            public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                // Inflating against parent without attaching gives each row the RecyclerView's
                // layout params, and RecyclerView attaches the row itself.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workbf_dialog, parent, false);

                return new PageHolder(v);
            }

            @Override
            public void onBindViewHolder(@NonNull PageHolder holder, int position) {
                holder.tvName.setText(beans.get(position).getPersonName());
                holder.tvNum.setText(beans.get(position).getCountNumber());

                // Alternates row backgrounds: even positions are white and odd positions use the
                // f7 colour, so rows 0, 1 and 2 come out white, f7, white.
                if (position % 2 == 0) {
                    holder.itemView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.white));
                } else {
                    holder.itemView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.f7));
                }

            }

            @Override
            public int getItemCount() {
                // A null list yields an empty page instead of a crash.
                return beans == null ? 0 : beans.size();
            }


            class PageHolder extends RecyclerView.ViewHolder {

                TextView tvName, tvNum;

                public PageHolder(@NonNull View itemView) {
                    super(itemView);

                    tvName = itemView.findViewById(R.id.tv_item_workbf_key);
                    tvNum = itemView.findViewById(R.id.tv_item_workbf_value);
                }
            }

        }
    }
}
