/*
 * Lists the system categories under one column id, with add, edit and delete actions. onCreate
 * reads the id from the intent, sets up the adapter over a shared list and calls getData, which
 * refills that list from the server's response. Adding goes through a name dialog into insert,
 * deleting through a confirm dialog into delete, and both reload on success. A result with request
 * code 100 and result code 200 also reloads.
 */
package com.ixtelio.ui.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.SubSystemBean;
import com.ixtelio.bean.SystemListBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.UserSubscibe;
import com.ixtelio.utils.IToast;
import com.ixtelio.view.EditDialog;
import com.ixtelio.view.MyAlertDialog;
import com.ixtelio.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductSysActivity extends BaseActivity {
  @BindView(R.id.recycler_common)
  RecyclerView recyclerCommon;
  @BindView(R.id.refresh_common)
  SmartRefreshLayout refreshCommon;
  LogAdapter adapter;
  /**
   * The adapter holds this same object, so getData refills it in place rather than replacing it.
   */
  List<SystemListBean.DataBean> listBean;
  String columnId;

  /**
   * Passes the column id under the key "id", read back in onCreate.
   */
  public static void start(Context context, String id) {
    Intent it = new Intent(context, ProductSysActivity.class);
    it.putExtra("id", id);
    context.startActivity(it);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentWithTitle("系统分类", R.layout.a_common_refresh_recycler);
    ButterKnife.bind(this);
    tvTitleRight.setVisibility(View.VISIBLE);
    tvTitleRight.setText("新增");
    setTextColor(tvTitleRight, R.color.theme_color);
    tvTitleRight.setOnClickListener(view -> {
      // The dialog hands the typed name and its check state to insert.
      new EditDialog.Builder(getContext())
          .setTitle("新增系统分类")
          .setHint("请填写系统分类名称")
          .setSureClickShow(this::insert)
          .create()
          .show();
    });
    // Assigned after the listener is set, which works because the listener reads the field only
    // when clicked.
    columnId = getIntent().getStringExtra("id");
    // Pull and load-more gestures are disabled, so only getData changes the list.
    refreshCommon.setEnableLoadMore(false);
    refreshCommon.setEnableRefresh(false);
    listBean = new ArrayList<>();
    adapter = new LogAdapter(listBean);
    recyclerCommon.addItemDecoration(new RecycleViewDivider(getContext()));
    recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    recyclerCommon.setAdapter(adapter);
    getData();
  }

  void getData() {
    HashMap<String, String> params = BSubscribe.getMap();
    params.put("columnId", columnId);
    params.put("start", "0");
    // Start 0 and page size 999 fetch up to 999 entries at once, so there is no paging.
    params.put("pageSize", "999");
    UserSubscibe.selSysColumn(params, new OnCallbackListener<SubSystemBean>() {
      @Override
      public void onSuccess(SubSystemBean subSystemBean) {
        // Clearing and adding keeps the adapter's list reference valid.
        listBean.clear();
        listBean.addAll(subSystemBean.getProductSys());
        adapter.notifyDataSetChanged();
        // Both indicators are ended so the layout does not stay in a loading state.
        refreshCommon.finishLoadMore();
        refreshCommon.finishRefresh();
      }

      @Override
      public void onFault(int errorCode, String errorMsg) {
        // On failure the old rows remain and no message is shown.
        refreshCommon.finishLoadMore();
        refreshCommon.finishRefresh();

      }
    });
  }

  /**
   * Renders each entry as a row showing the nested manager name, with edit and delete actions.
   */
  class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogHolder> {
    List<SystemListBean.DataBean> list;

    public LogAdapter(List<SystemListBean.DataBean> data) {
      list = data;
    }

    @Override
    public LogHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
      return new LogHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_subsys_manager, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LogHolder holder, int i) {
      // The name comes from the nested getPm() object, so an entry without it cannot be shown.
      holder.tvName.setText(list.get(i).getPm().getProduct_manager_name());
      holder.tvEdit.setOnClickListener(view -> {
        // Opens the edit screen with the column id and the entry serialized to JSON.
        SysEditActivity.start(getContext(), columnId, new Gson().toJson(list.get(i)));
      });
      holder.tvDelete.setOnClickListener(view -> {
        new MyAlertDialog.Builder(getContext()).setTitle("确定要删除此分类吗？").setSureClick(v -> delete(list.get(i).getPm().getProduct_manager_id())).create().show();
      });
      // Edit and delete show only when isUpdate equals "Y"; otherwise both are INVISIBLE, keeping
      // the row's layout width.
      if ("Y".equals(list.get(i).getIsUpdate())) {
        holder.tvEdit.setVisibility(View.VISIBLE);
        holder.tvDelete.setVisibility(View.VISIBLE);
      } else {
        holder.tvEdit.setVisibility(View.INVISIBLE);
        holder.tvDelete.setVisibility(View.INVISIBLE);
      }
    }

    @Override
    public int getItemCount() {
      // Returns 0 when the list is null.
      return list == null ? 0 : list.size();
    }

    class LogHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.tv_name)
      TextView tvName;
      @BindView(R.id.tv_edit)
      TextView tvEdit;
      @BindView(R.id.tv_delete)
      TextView tvDelete;

      public LogHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
      }
    }
  }

  /**
   * Deletes one manager id within the current column. On success it shows the server message and
   * reloads; on failure it shows the error text.
   */
  void delete(String product_managerId) {
    HashMap<String, String> map = BSubscribe.getMap();
    map.put("columnId", columnId);
    map.put("product_manager_id", product_managerId);
    UserSubscibe.delSysColumn(map, new OnCallbackListener<BaseResponse>() {
      @Override
      public void onSuccess(BaseResponse baseResponse) {
        IToast.show(baseResponse.getMsg());
        getData();
      }

      @Override
      public void onFault(int errorCode, String errorMsg) {
        IToast.show(errorMsg);
      }
    });
  }

  /**
   * Saves a new category name in the current column. The flag maps true to "Y" and false to "N"
   * for is_show; for example, an unchecked box sends "N". On success the list reloads without a
   * message.
   */
  void insert(String name, boolean check) {
    HashMap<String, String> map = BSubscribe.getMap();
    map.put("columnId", columnId);
    map.put("product_manager_name", name);
    map.put("is_show", check ? "Y" : "N");
    UserSubscibe.saveSysColumn(map, new OnCallbackListener<BaseResponse>() {
      @Override
      public void onSuccess(BaseResponse baseResponse) {
        getData();
      }

      @Override
      public void onFault(int errorCode, String errorMsg) {
        IToast.show(errorMsg);
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Reloads only for request code 100 with result code 200.
    if (requestCode == 100 && resultCode == 200) {
      getData();
    }
  }
}
