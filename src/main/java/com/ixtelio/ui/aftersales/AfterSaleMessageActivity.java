/*
 * Shows one after-sale and its message thread, and lets the user reply or finish it. The list row
 * arrives as JSON and is parsed into bean, whose id keys every request here. getInfo and
 * getMessages run at the same time on open, and getInfo decides whether replying is still
 * possible. Each action reloads what it changes: send reloads the messages and over reloads the
 * info. Pictures for a reply reuse AddAfterSaleActivity's picker and uploader, which fill this
 * screen's own pictures list.
 */
package com.ixtelio.ui.aftersales;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.AfterSaleBean;
import com.ixtelio.bean.AfterSaleGetBean;
import com.ixtelio.bean.AfterSaleMessageBean;
import com.ixtelio.bean.NewResponse;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.AftersaleSubscribe;
import com.ixtelio.ui.order.OrderAddActivity;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.SpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An after-sale (its list row handed over as JSON): the detail, the messages, a new message with
 * pictures, and finishing it, after which no message can be added.
 */
public class AfterSaleMessageActivity extends BaseActivity {
    /**
     * Parsed once in onCreate and only read after that; its id is the value every request sends.
     */
    AfterSaleBean bean;
    /**
     * Backing list for MessageAdapter. It is cleared and refilled in place, so the adapter keeps
     * reading the same list object.
     */
    List<AfterSaleMessageBean.DataBean> messages = new ArrayList<>();
    /**
     * Stored paths of the pictures uploaded for the message being written; emptied after a
     * successful send.
     */
    ArrayList<String> pictures = new ArrayList<>();
    RecyclerView recycler;
    EditText etMessage;
    TextView tvPic;

    public static void start(Context context, String json) {
        Intent intent = new Intent(context, AfterSaleMessageActivity.class);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("售后详情", R.layout.a_aftersale_message);
        bean = new Gson().fromJson(getIntent().getStringExtra("json"), AfterSaleBean.class);
        ((TextView) findViewById(R.id.tv_name)).setText(bean.getManufacturerName());
        recycler = findViewById(R.id.recycler_common);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is set before any data arrives, so the list shows empty until getMessages
        // replies.
        recycler.setAdapter(new MessageAdapter());
        etMessage = findViewById(R.id.et_remark);
        tvPic = findViewById(R.id.tv_pic);
        tvPic.setOnClickListener(v -> AddAfterSaleActivity.pickPictures(this));
        findViewById(R.id.tv_submit).setOnClickListener(v -> send());
        tvTitleRight.setText("完成售后");
        setTextColor(tvTitleRight, R.color.theme_color);
        tvTitleRight.setOnClickListener(v -> over());
        getInfo();
        getMessages();
    }

    private void getInfo() {
        AftersaleSubscribe.getInfo(bean.getId(), new OnCallbackListener<AfterSaleGetBean>() {
            @Override
            public void onSuccess(AfterSaleGetBean info) {
                ((TextView) findViewById(R.id.tv_order_state)).setText(info.getData().getAgentStatusStr());
                ((TextView) findViewById(R.id.tv_info)).setText(info.getData().getContent());
                ((TextView) findViewById(R.id.tv_product_add)).setText(OrderAddActivity.lines(info.getData().getProducts()));
                // A finished after-sale takes no more messages.
                int open = info.getData().getAgentStatus() == 2 ? View.GONE : View.VISIBLE;
                // Status 2 gives GONE for both the finish action and the message box; any other
                // status gives VISIBLE. Because over calls getInfo again, finishing hides them
                // without leaving the screen.
                tvTitleRight.setVisibility(open);
                findViewById(R.id.ll_message).setVisibility(open);
            }

            @Override
            public void onFault(int code, String message) {
                IToast.show(message);
            }
        });
    }

    private void getMessages() {
        AftersaleSubscribe.messageList(bean.getId(), new OnCallbackListener<AfterSaleMessageBean>() {
            @Override
            public void onSuccess(AfterSaleMessageBean result) {
                // Clearing before addAll makes each reload a full replace, so re-fetching after a
                // send shows the new message without duplicates.
                messages.clear();
                messages.addAll(result.getData());
                recycler.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFault(int code, String message) {
                IToast.show(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == AddAfterSaleActivity.REQUEST_PICS) {
            // The label 图片 matches the text send resets to, so the count always reads 图片(n).
            AddAfterSaleActivity.upPictures(data, pictures, tvPic, "图片");
        }
    }

    private void send() {
        String content = etMessage.getText().toString().trim();
        // A message needs text or at least one uploaded picture. Pictures still uploading are not
        // in the list yet and do not count.
        if (content.isEmpty() && pictures.isEmpty()) {
            IToast.show("请输入消息");
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put("aftersaleId", bean.getId());
        body.put("createUserId", SpManager.getPid());
        body.put("content", content);
        body.put("pictures", pictures);
        AftersaleSubscribe.addMessage(new Gson().toJson(body), new OnCallbackListener<NewResponse>() {
            @Override
            public void onSuccess(NewResponse response) {
                // The input and the pictures are cleared only on success, so a failed send keeps
                // them for another try. The thread is then fetched again rather than updated
                // locally.
                etMessage.setText("");
                pictures.clear();
                tvPic.setText("图片(0)");
                getMessages();
            }

            @Override
            public void onFault(int code, String message) {
                IToast.show(message);
            }
        });
    }

    private void over() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", bean.getId());
        // Only the id is sent. The new status on screen comes from the getInfo call that follows,
        // not from this reply.
        AftersaleSubscribe.overAfterSale(params, new OnCallbackListener<NewResponse>() {
            @Override
            public void onSuccess(NewResponse response) {
                IToast.show("售后已完成");
                getInfo();
            }

            @Override
            public void onFault(int code, String message) {
                IToast.show(message);
            }
        });
    }

    class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The holder carries no fields; views are looked up by id on each bind. The product
            // item layout is reused here, and its price field shows the picture count.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AfterSaleMessageBean.DataBean message = messages.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(message.getCreateUserName() + " " + message.getCreateTime());
            ((TextView) holder.itemView.findViewById(R.id.tv_info)).setText(message.getContent());
            // A null picture list counts as 0, which leaves the price field empty.
            int count = message.getPictures() == null ? 0 : message.getPictures().size();
            ((TextView) holder.itemView.findViewById(R.id.tv_price)).setText(count == 0 ? "" : "图片" + count + "张");
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
