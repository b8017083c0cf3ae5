/*
 * Binds a list of customer rows to RecyclerView holders and hides the contact details the user may
 * not see. canSeeContact decides this for each row; when it returns false, the phone shows as ***
 * and the address cell shows the construction district instead. Taps go to an optional OnSelectC
 * with the row's current adapter position.
 */
package com.ixtelio.ui.home.customer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;
import com.ixtelio.app.AuthorityManager;
import com.ixtelio.bean.CustomerListBean;

import java.util.List;

/**
 * Customer rows of the customer lists and the customer picker: name, state, phone and address.
 */
public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.CustomerHolder> {
    /**
     * Kept by reference, not copied, so changes the caller makes to the list appear once the
     * adapter is notified.
     */
    private final List<CustomerListBean.CustomerDraftList> list;
    private OnSelectC onSelectC;

    public interface OnSelectC {
        void select(int position);
    }

    public CustomerAdapter(List<CustomerListBean.CustomerDraftList> list) {
        this.list = list;
    }

    public void setOnSelectC(OnSelectC onSelectC) {
        this.onSelectC = onSelectC;
    }

    /**
     * Phone and address of a potential or hidden-phone customer show only with authority "46" or
     * the customer's own "Y", as the flow screens show them.
     */
    public static boolean canSeeContact(CustomerListBean.CustomerDraftList c) {
        // Only rows whose state name equals 潜在 or whose hide flag is 1 are restricted, and even
        // those pass with authority 46 or an authority field of Y. Example: state 潜在, flag 0, no
        // 46 and authority N give false; any other state with flag 0 gives true.
        return !("潜在".equals(c.getCustomer_state_name()) || c.getHide_customer_tel() == 1)
                || AuthorityManager.hasAuth("46") || "Y".equals(c.getAuthority());
    }

    @NonNull
    @Override
    public CustomerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerHolder holder, int position) {
        CustomerListBean.CustomerDraftList c = list.get(position);
        holder.tvName.setText(c.getCustomer_name());
        holder.tvState.setText(c.getCustomer_state_name());
        boolean see = canSeeContact(c);
        holder.tvTel.setText(see ? c.getCustomer_tel() : "***");
        holder.tvAdd.setText(see ? c.getCustomer_add() : c.getConstruction_district());
        holder.itemView.setOnClickListener(v -> {
            if (onSelectC != null) {
                // Read at tap time, so the index reflects moves made since binding; during a
                // removal it can be RecyclerView.NO_POSITION.
                onSelectC.select(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class CustomerHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvState;
        TextView tvTel;
        TextView tvAdd;

        CustomerHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_customer_name);
            tvState = itemView.findViewById(R.id.tv_customer_state);
            tvTel = itemView.findViewById(R.id.tv_customer_tel);
            tvAdd = itemView.findViewById(R.id.tv_customer_add);
        }
    }
}
