/*
 * Lists product categories with one kept selected, pushing the selected category's middles list
 * into a SubProductAdapter so a second list shows its contents. The constructor selects the first
 * category. Each bind styles a row as selected or not by comparing manager ids. A tap changes the
 * selection, refills the sub-adapter and redraws every row.
 */
package com.ixtelio.ui.home.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtelio.R;
import com.ixtelio.app.HXApp;
import com.ixtelio.bean.ProductTypeBean;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductHolder> {
    List<ProductTypeBean.ItemProduct> productTypeBeans;
    ProductTypeBean.ItemProduct selectType;
    private SubProductAdapter adapter;

    public ProductAdapter(List<ProductTypeBean.ItemProduct> productTypeBeans, SubProductAdapter adapter) {
        this.productTypeBeans = productTypeBeans;
        this.adapter = adapter;
        // This sets selectType before any bind compares against it; a null or empty list leaves it
        // null, but then getItemCount is 0 and no row is bound.
        if (productTypeBeans != null && productTypeBeans.size() > 0 && selectType == null) {
            selectType = productTypeBeans.get(0);
            adapter.updata(selectType.getMiddles());
        }
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_type, viewGroup, false);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductHolder productHolder, int position) {
        ProductTypeBean.ItemProduct type = productTypeBeans.get(position);
        productHolder.tvProductName.setText(productTypeBeans.get(position).getProduct_manager_name());
        // Both branches set every styled property because a recycled holder keeps what its
        // previous row set; for example, a row left bold at 16sp must return to 14sp and not bold.
        if (type.getProduct_manager_id().equals(selectType.getProduct_manager_id())) {
            productHolder.tvProductName.setTextSize(16);
            productHolder.tvProductName.setTextColor(HXApp.getContext().getResources().getColor(R.color.black));
            productHolder.tvProductName.setBackgroundColor(HXApp.getContext().getResources().getColor(R.color.white));
            productHolder.viewLine.setVisibility(View.VISIBLE);
            productHolder.tvProductName.getPaint().setFakeBoldText(true);
        } else {
            productHolder.tvProductName.setTextSize(14);
            productHolder.tvProductName.setTextColor(HXApp.getContext().getResources().getColor(R.color.grey));
            productHolder.tvProductName.setBackgroundColor(HXApp.getContext().getResources().getColor(R.color.f7));
            productHolder.viewLine.setVisibility(View.INVISIBLE);
            productHolder.tvProductName.getPaint().setFakeBoldText(false);
        }
        // notifyDataSetChanged is needed so the old selected row loses its highlight as well as
        // the tapped row gaining it.
        productHolder.itemView.setOnClickListener(view -> {
            selectType = type;
            adapter.updata(selectType.getMiddles());
            notifyDataSetChanged();

        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return productTypeBeans == null ? 0 : productTypeBeans.size();
    }

    static class ProductHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_product_name)
        TextView tvProductName;
        @BindView(R.id.view_item_product)
        View viewLine;

        public ProductHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
