/*
 * Grid adapter for the sub-categories of a selected library category. updata swaps in a new list
 * and redraws every cell, and each cell loads its image from a stored address prefix plus the
 * item's image path. Tapping a cell logs its category id and opens ProductListActivity with the
 * item's manager id, category id and name. Until updata is called the list is null and the grid is
 * empty.
 */
package com.ixtelio.ui.home.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtelio.R;
import com.ixtelio.bean.ProductTypeBean;
import com.ixtelio.ui.product.ProductListActivity;
import com.ixtelio.utils.Glider;
import com.ixtelio.utils.ILog;
import com.ixtelio.utils.ImageUtils;
import com.ixtelio.utils.SpHelper;
import com.ixtelio.utils.SpManager;

import java.util.List;

public class SubProductAdapter extends RecyclerView.Adapter<SubProductAdapter.ProductHolder> {
    private List<ProductTypeBean.ItemProduct.MiddlesBean> subProducts;

    public SubProductAdapter() {

    }

    /**
     * Keeps the caller's list reference and redraws all cells; a null list empties the grid.
     */
    public void updata(List<ProductTypeBean.ItemProduct.MiddlesBean> subProducts) {
        this.subProducts = subProducts;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_sub, null);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        ProductTypeBean.ItemProduct.MiddlesBean bean = subProducts.get(position);
        // Builds the image address by putting the OSSADDRESS value from SpHelper in front of the
        // item's image path.
        Glider.loadInside(holder.itemView.getContext(), holder.iv, SpHelper.getString(SpManager.OSSADDRESS, null) + bean.getProduct_classification_image());
        holder.tvProductName.setText(bean.getProduct_classification_name());
        holder.itemView.setOnClickListener(v -> {
            ILog.d(bean.getProduct_classification_id());
            ProductListActivity.start(holder.itemView.getContext(), bean.getProduct_manager_id(), bean.getProduct_classification_id(), bean.getProduct_classification_name(), true);
        });

    }

    @Override
    public int getItemCount() {
        return subProducts == null ? 0 : subProducts.size();
    }

    static class ProductHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_product_sub)
        ImageView iv;
        @BindView(R.id.tv_item_product_sub)
        TextView tvProductName;

        public ProductHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Runs after ButterKnife.bind because iv is null until it is bound.
            ImageUtils.change(iv, 70, 60);
        }
    }

}
