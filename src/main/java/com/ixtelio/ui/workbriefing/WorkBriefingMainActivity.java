/*
 * Shows two lists of report periods, company and personal, as the two pages of a ViewPager; the
 * header highlight follows the selected page. onCreate builds both RecyclerView pages up front and
 * sends one period request per page plus one honor-wall request. Each reply fills its page's
 * adapter or the wall text. Tapping a period opens WorkBriefingInfoActivity with that page's mode
 * string and the period's date. A picker result is matched to this screen by the timestamp stored
 * when the picker was opened; its person ids are then sent to the server and the wall is fetched
 * again.
 */
package com.ixtelio.ui.workbriefing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.HonorWallBean;
import com.ixtelio.bean.NewPersionBean;
import com.ixtelio.bean.WorkBriefingListBean;
import com.ixtelio.bean.event.SelectPersionEvent;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.WorkSubscribe;
import com.ixtelio.ui.common.SelectAllPersionActivity;
import com.ixtelio.utils.IToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Work reports: the company's and my periods, one tab each, over the honor wall. A period opens
 * its report; "不统计人员" picks the people the company figures leave out.
 */
public class WorkBriefingMainActivity extends BaseActivity {
    TextView tvWorkbriefingCompany;
    View viewWorkbriefingCompany;
    TextView tvWorkbriefingMine;
    View viewWorkbriefingMine;
    LinearLayout llTitle;
    ViewPager vpWorkbriefing;

    /**
     * Indexed by page: position 0 sends "company" and position 1 sends "personal", both to the
     * list request and to the report screen, so this order must match the pages and the header.
     */
    private static final String[] MODES = {"company", "personal"};
    /**
     * Both pages live as long as the screen; the pager only adds and removes them, so their
     * adapters survive page changes.
     */
    private final RecyclerView[] pages = new RecyclerView[2];
    /**
     * Timestamp of the latest picker launch; only selection events that carry it are handled.
     */
    private long selectTime;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WorkBriefingMainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("工作简报", R.layout.a_workbriefing_main);
        ButterKnife.bind(this);
        tvTitleRight.setText("不统计人员");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setOnClickListener(v -> {
            // The current time tags this launch, so a selection event from a picker opened
            // elsewhere is ignored.
            selectTime = System.currentTimeMillis();
            SelectAllPersionActivity.launch(getContext(), selectTime, null, 200);
        });
        for (int i = 0; i < pages.length; i++) {
            pages[i] = new RecyclerView(this);
            pages[i].setLayoutManager(new LinearLayoutManager(this));
            // Each request is sent before the pager adapter is attached. A reply only sets its own
            // page's adapter, so the order in which the two replies arrive does not matter.
            getPeriods(i);
        }
        vpWorkbriefing.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // instantiateItem returns the page view itself, so an identity test is enough.
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        vpWorkbriefing.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        // The pager starts on page 0 without calling onPageSelected, so the header state is set by
        // hand here.
        showTab(0);
        getHonorWall();
    }

    public void onViewClicked(View view) {
        // Any view other than the company header selects page 1.
        vpWorkbriefing.setCurrentItem(view.getId() == R.id.rl_workbriefing_company ? 0 : 1);
    }

    /**
     * Colors the chosen tab's label and shows its underline; INVISIBLE keeps the other underline's
     * space, so the header does not shift.
     */
    private void showTab(int tab) {
        setTextsColor(tab == 0 ? R.color.theme_color : R.color.black2, tvWorkbriefingCompany);
        setTextsColor(tab == 1 ? R.color.theme_color : R.color.black2, tvWorkbriefingMine);
        viewWorkbriefingCompany.setVisibility(tab == 0 ? View.VISIBLE : View.INVISIBLE);
        viewWorkbriefingMine.setVisibility(tab == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    private void getPeriods(int tab) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("personalOrCompany", MODES[tab]);
        WorkSubscribe.workBriefingList(map, new OnCallbackListener<WorkBriefingListBean>() {
            @Override
            public void onSuccess(WorkBriefingListBean data) {
                // tab is captured per request, so each reply fills its own page; a null list from
                // the server becomes an empty list in PeriodAdapter.
                pages[tab].setAdapter(new PeriodAdapter(MODES[tab], data.getData()));
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                // A failure leaves that page with no adapter, so it stays blank, and the request
                // is not retried.
                IToast.show(errorMsg);
            }
        });
    }

    private void getHonorWall() {
        WorkSubscribe.workBriefingHonorWall(BSubscribe.getMap(), new OnCallbackListener<HonorWallBean>() {
            @Override
            public void onSuccess(HonorWallBean data) {
                // The text is the heading followed by one line per entry: the title, a full-width
                // colon, the name, a space and the count. An empty list leaves only the heading.
                StringBuilder wall = new StringBuilder("荣誉墙");
                for (HonorWallBean.DataBean honor : data.getData()) {
                    wall.append("\n").append(honor.getTitle()).append("：").append(honor.getPerson_name()).append(" ").append(honor.getCount_number());
                }
                ((TextView) findViewById(R.id.tv_workbriefing_honor)).setText(wall);
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * The people picked are left out of the company's figures from now on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotStatisticsPicked(SelectPersionEvent event) {
        // getType returns the tag given at launch, and events from other launches stop here.
        if (event.getType() != selectTime) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (NewPersionBean.PersonListBean.PerListBean person : event.getSelectP()) {
            // Ids are joined with commas and no trailing separator: people 7 and 9 give "7,9", and
            // an empty selection sends an empty string.
            ids.append(ids.length() == 0 ? "" : ",").append(person.getPerson_id());
        }
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("personIds", ids.toString());
        WorkSubscribe.setUpNotStatisticsPerson(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                IToast.show("设置成功");
                // Only the wall is fetched again; the period lists stay as they were.
                getHonorWall();
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                IToast.show(errorMsg);
            }
        });
    }

    class PeriodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final String mode;
        private final List<WorkBriefingListBean.DataBean> periods;

        PeriodAdapter(String mode, List<WorkBriefingListBean.DataBean> periods) {
            this.mode = mode;
            // A null list is replaced, so getItemCount never reads null.
            this.periods = periods == null ? new ArrayList<>() : periods;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workbriefing, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String date = periods.get(position).getDate();
            String[] ym = date.split("-");
            ((TextView) holder.itemView).setText(ym.length == 1 ? ym[0] + "年·工作报告" : ym[0] + "年" + ym[1] + "月·工作报告");
            // The raw date string is passed on, not the formatted label.
            holder.itemView.setOnClickListener(v -> WorkBriefingInfoActivity.start(getContext(), mode, date));
        }

        @Override
        public int getItemCount() {
            return periods.size();
        }
    }
}
