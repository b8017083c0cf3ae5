/*
 * Shows a product's details in a centred dialog and lets the user pick one value per specification
 * group to find the matching SKU's prices. setData either reuses the detail cached on the record
 * or fetches and caches it, then showData fills the views and, when groups exist, hands them to
 * RAdapter. Selection state lives in each group's selectId on the shared productBean. A tag click
 * updates it, then setPrice recomputes which values can still be picked and, once every group has
 * a selection, looks up the SKU by its joined hash key, after which RAdapter redraws every tag
 * from the new state.
 */
package com.ixtelio.ui.newproduct;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;
import com.ixtelio.bean.LeaveTypeBean;
import com.ixtelio.bean.nproduct.ProductDetailBean;
import com.ixtelio.bean.nproduct.ProductListDataBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.NewProductSubscribe;
import com.ixtelio.ui.common.PhotoListActivity;
import com.ixtelio.ui.common.PhotoShowActivity;
import com.ixtelio.utils.Glider;
import com.ixtelio.utils.ILog;
import com.ixtelio.utils.Lazy;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NProductInfoDialog extends Dialog {
    private View mLayout;
    /**
     * Record whose cached product detail and per-group selectId values are the state that
     * setPrice, searchP2, compPriceList and findPrice all read.
     */
    private ProductListDataBean.RecordsDTO productBean;
    private TextView tvName,tvPrice,tvBrand,tvPrice1,tvPrice2,tvZK,tvIntroduce;
    private LinearLayout llPrice1,llPrice2,llBrand;
    RecyclerView recyclerView;
    private ImageView iv,ivBack,ivTs;

    /**
     * initView must run first because initDialog installs mLayout as the content view.
     */
    public NProductInfoDialog(Context context) {
        super(context);
        initView(context);
        initDialog();
    }

    /**
     * On a fetch failure, or a success whose data is null, nothing is filled in and the views keep
     * their layout defaults.
     */
    public void setData(ProductListDataBean.RecordsDTO productBean){
        this.productBean=productBean;
        if (productBean.getProductDetail()!=null){
            showData(productBean.getProductDetail());
        }else {
            NewProductSubscribe.getProductDetails(productBean.getProductId(), new OnCallbackListener<ProductDetailBean>() {
                @Override
                public void onSuccess(ProductDetailBean bean) {
                    if (bean.getData()!=null) {
                        // Caching the detail on the record lets a later setData call on the same
                        // record skip the request, and is what setPrice and its helpers read
                        // afterwards.
                        productBean.setProductDetail(bean.getData());
                        showData(bean.getData());
                    }
                }

                @Override
                public void onFault(int code, String err) {

                }
            });
        }
    }

    private void initView(Context context) {
        mLayout = View.inflate(context, R.layout.view_nproduct_info, null);
        tvName=mLayout.findViewById(R.id.tv_name);
        tvPrice=mLayout.findViewById(R.id.tv_price);
        tvBrand=mLayout.findViewById(R.id.tv_brand);
        tvPrice1=mLayout.findViewById(R.id.tv_price_1);
        tvPrice2=mLayout.findViewById(R.id.tv_price_2);
        llPrice1=mLayout.findViewById(R.id.ll_price1);
        llPrice2=mLayout.findViewById(R.id.ll_price2);
        tvZK=mLayout.findViewById(R.id.tv_zk);
        llBrand=mLayout.findViewById(R.id.ll_brand);
        tvIntroduce=mLayout.findViewById(R.id.tv_introduce);
        iv=mLayout.findViewById(R.id.iv_pic);
        ivTs=mLayout.findViewById(R.id.iv_ts);
        ivBack=mLayout.findViewById(R.id.iv_back);
        recyclerView=mLayout.findViewById(R.id.recycler_nproduct_info);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        ivBack.setOnClickListener(v -> dismiss());

    }

    private void initDialog() {
        setContentView(mLayout);
        setCancelable(true); //是否可以取消显示,默认可显示
        setCanceledOnTouchOutside(true); //是否点击外部可取消
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // A yellow decor background is set here; show() replaces it with a transparent window
        // background once the dialog is on screen.
        dialogWindow.getDecorView().setBackgroundColor(Color.YELLOW);
    }
    private void showData(ProductDetailBean.DataDTO data) {
        Glider.loadRound(getContext(),iv,data.getProductShowFigure());
        // Tapping the image opens the comma-separated picture list from the first item, for
        // example a value holding two URLs joined by a comma gives a two-item list; with no
        // pictures it falls back to the single show figure.
        iv.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(data.getProductPictures())){
                List<String> pictures = new ArrayList<>(Arrays.asList(data.getProductPictures().split(",")));
                PhotoListActivity.launch(getContext(),pictures,0,false,false);
            }else {
                PhotoShowActivity.launch(getContext(),"产品详情",data.getProductShowFigure(),false);
            }
        });
        tvName.setText(data.getProductName());
        tvIntroduce.setText(data.getProductExplain());
        // Collapsing applies only to text longer than 120 characters on a product with at least
        // one specification group; a 150-character text with groups starts at 3 lines with the
        // toggle shown, while the same text without groups is shown in full and the toggle hidden.
        if (data.getProductExplain().length()>120&&data.getSpecificationGroupList()!=null&&data.getSpecificationGroupList().size()>0){
            tvZK.setVisibility(View.VISIBLE);
            tvIntroduce.setMaxLines(3);
            tvZK.setOnClickListener(v -> {
                // The toggle reads its state from the current max line count, so no separate
                // expanded flag is kept.
                if (tvIntroduce.getMaxLines()==3){
                    tvIntroduce.setMaxLines(Integer.MAX_VALUE);
                    Lazy.setStartDrawable(tvZK,R.mipmap.bdcgsq);
                    tvZK.setText("收起");
                }else {
                    tvIntroduce.setMaxLines(3);
                    Lazy.setStartDrawable(tvZK,R.mipmap.bdcgzk);
                    tvZK.setText("展开");
                }
            });
        }else {
            tvZK.setVisibility(View.GONE);
        }
        // An empty or null brand name hides the whole brand row rather than showing an empty
        // label.
        if (TextUtils.isEmpty(data.getProductBrandName())){
            llBrand.setVisibility(View.GONE);
        }else {
            llBrand.setVisibility(View.VISIBLE);
            tvBrand.setText(data.getProductBrandName());
        }
        // Type 1 shows one market retail price; any other type shows a range built as min, dash,
        // max, such as 10-20.
        if (data.getSpecificationType()==1){
            tvPrice.setText(data.getMarketRetailPrice());
        }else {
            tvPrice.setText(data.getMinMarketRetailPrice()+"-"+data.getMaxMarketRetailPrice());
        }
        // INVISIBLE keeps the rows' space in the layout so the dialog does not change size when
        // they appear after a selection.
        llPrice1.setVisibility(View.INVISIBLE);
        llPrice2.setVisibility(View.INVISIBLE);
        // Without specification groups the product-level cost and sales prices are shown at once
        // and no adapter is set.
        if (data.getSpecificationGroupList()==null||data.getSpecificationGroupList().size()==0){
            llPrice1.setVisibility(View.VISIBLE);
            llPrice2.setVisibility(View.VISIBLE);
            tvPrice2.setText(data.getCostPrice());
            tvPrice1.setText(data.getCurrentSalesPrice());
        }else {
            recyclerView.setAdapter(new RAdapter(data.getSpecificationGroupList()));
        }
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the window exists when its background is changed.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * Called after every tag change; it refreshes the disabled state of all values, hides the
     * price rows, and shows an SKU's prices only when every group has a selection.
     */
    public void setPrice(){
        searchP2(productBean.getProductDetail().getSpecificationGroupList());
        llPrice1.setVisibility(View.INVISIBLE);
        llPrice2.setVisibility(View.INVISIBLE);
        // Selected ids are joined in group-list order, each followed by a comma, so groups with
        // selections 5 and 9 give 5,9, which findPrice compares exactly against SKU hash keys.
        StringBuffer hashKey = new StringBuffer();
        if (productBean.getProductDetail().getSpecificationGroupList()!=null){
            for (ProductDetailBean.DataDTO.SpecificationGroupListDTO dto : productBean.getProductDetail().getSpecificationGroupList()) {
                // The first group without a selection stops the build: the headline price goes
                // back to the product-level value and the price rows stay hidden.
                if (dto.getSelectId()==null){
                    if (productBean.getProductDetail().getSpecificationType()==1){
                        tvPrice.setText(productBean.getProductDetail().getMarketRetailPrice());
                    }else {
                        tvPrice.setText(productBean.getProductDetail().getMinMarketRetailPrice()+"-"+productBean.getProductDetail().getMaxMarketRetailPrice());
                    }
                    return;
                }
                hashKey.append(dto.getSelectId());
                hashKey.append(",");
            }
        }
        findPrice(hashKey.toString());
    }

    /**
     * For every value not already selected, computes whether picking it could still reach an
     * on-sale SKU; selected values keep their previous disabled flag.
     */
    public void searchP2(List<ProductDetailBean.DataDTO.SpecificationGroupListDTO> list){
        List<String> data=new ArrayList<>();
        for (ProductDetailBean.DataDTO.SpecificationGroupListDTO bean : list) {
            if (bean.getSelectId()!=null){
                data.add(bean.getSelectId());
            }
        }
        for (ProductDetailBean.DataDTO.SpecificationGroupListDTO bean : list) {
            for (ProductDetailBean.DataDTO.SpecificationGroupListDTO.ValueRequestVoListDTO dto : bean.getValueRequestVoList()) {
                // The candidate selection is all current picks plus this value, minus the pick it
                // would replace in its own group; with red and blue in one group and red selected,
                // testing blue checks just blue, while testing S in another group checks red and
                // S.
                if (!data.contains(dto.getSpecificationGroupValueId())){
                    List<String> selection = new ArrayList<>(data);
                    selection.add(dto.getSpecificationGroupValueId());
                    if (bean.getSelectId()!=null){
                        selection.remove(bean.getSelectId());
                    }
                    ILog.d(selection);
                    compPriceList(selection,dto);

                }
            }
        }
    }
    /**
     * A value is disabled unless at least one SKU whose hash key holds every id in selection, each
     * as a whole id, is on sale. With no matching SKU the value stays disabled.
     */
    public void compPriceList(List<String> selection,ProductDetailBean.DataDTO.SpecificationGroupListDTO.ValueRequestVoListDTO dto){
        boolean stopSel=true;
        for (ProductDetailBean.DataDTO.SpecificationValueListDTO sku : productBean.getProductDetail().getSpecificationValueList()) {
            boolean matches=true;
            for (String id : selection) {
                // Prefixing the SKU key with a comma makes each id match only whole, for example
                // key 12,3, becomes ,12,3, so id 2 finds no ,2, and id 3 finds ,3,.
                if (!(","+sku.getHashKey()).contains(","+id+",")){
                    matches=false;
                }
            }
            if (matches){
                // A matching SKU that is not on sale does not enable the value; only one with a
                // sell flag of 1 does.
                if (sku.getWhetherToSell()==1){
                    stopSel=false;
                }
            }
        }
        dto.setStopSel(stopSel);
    }
    /**
     * Only a hash key exactly equal to hashKey counts as a match, so hashKey must follow the same id
     * order and trailing comma. With no match, the price rows stay hidden.
     */
    public void findPrice(String hashKey){
        ILog.d(hashKey);
        if (productBean.getProductDetail().getSpecificationValueList()!=null) {
            // The loop does not stop at a match, so if several entries share the key, the last
            // one's values are what remain shown.
            for (ProductDetailBean.DataDTO.SpecificationValueListDTO dto : productBean.getProductDetail().getSpecificationValueList()) {
                if (hashKey.equals(dto.getHashKey())) {
                    llPrice1.setVisibility(View.VISIBLE);
                    llPrice2.setVisibility(View.VISIBLE);
                    tvPrice2.setText(dto.getCostPrice());
                    tvPrice1.setText(dto.getCurrentSalesPrice());
                    tvPrice.setText(dto.getMarketRetailPrice());
                    // The not-on-sale marker is shown for any sell flag other than 1.
                    if (dto.getWhetherToSell()==1){
                        ivTs.setVisibility(View.GONE);
                    }else {
                        ivTs.setVisibility(View.VISIBLE);
                    }
                    // The specification picture replaces the main image only when present;
                    // otherwise the image from showData stays.
                    if (!TextUtils.isEmpty(dto.getSpecificationsPictures())) {
                        Glider.loadRound(getContext(), iv, dto.getSpecificationsPictures());
                    }
                }
            }
        }
    }
    /**
     * Builds one row per specification group, each row laying out that group's values as tags in a
     * flow layout.
     */
    class RAdapter extends RecyclerView.Adapter<RAdapter.RHolder>{
        List<ProductDetailBean.DataDTO.SpecificationGroupListDTO> groupList;
        public RAdapter(List<ProductDetailBean.DataDTO.SpecificationGroupListDTO> groupList) {
            this.groupList=groupList;
        }

        @NonNull
        @Override
        public RHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.item_nproduct_group, null);
            return new RHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RHolder holder, int position) {
            holder.bindData(groupList.get(position));
        }

        @Override
        public int getItemCount() {
            return groupList==null?0: groupList.size();
        }
        class RHolder extends RecyclerView.ViewHolder{
            TextView tvName;
            TagFlowLayout flowLayout;
            public RHolder(@NonNull View itemView) {
                super(itemView);
                tvName=itemView.findViewById(R.id.tv_name);
                flowLayout=itemView.findViewById(R.id.flowlayout);
            }

            public void bindData(ProductDetailBean.DataDTO.SpecificationGroupListDTO bean) {
                tvName.setText(bean.getSpecificationGroupName()+"：");
                TagAdapter<ProductDetailBean.DataDTO.SpecificationGroupListDTO.ValueRequestVoListDTO> adapter = new TagAdapter<ProductDetailBean.DataDTO.SpecificationGroupListDTO.ValueRequestVoListDTO>(
                        bean.getValueRequestVoList()) {
                    @Override
                    public View getView(FlowLayout parent, int position, ProductDetailBean.DataDTO.SpecificationGroupListDTO.ValueRequestVoListDTO t) {
                        TextView tv = (TextView) View.inflate(RHolder.this.itemView.getContext(),R.layout.item_nproduct_group_item,null);
                        tv.setText(t.getSpecificationGroupValueName());
                        // Disabled values get the grey border and grey text; enabled values get
                        // black text, with the green border only on the group's selected value.
                        if (t.isStopSel()){
                            tv.setBackgroundResource(R.drawable.cornerlittle_str_cd);
                            tv.setTextColor(RHolder.this.itemView.getContext().getResources().getColor(R.color.cd));
                        }else {
                            tv.setTextColor(RHolder.this.itemView.getContext().getResources().getColor(R.color.black));
                            if (t.getSpecificationGroupValueId().equals(bean.getSelectId())){
                                tv.setBackgroundResource(R.drawable.cornerlittle_str_green);
                            }else {
                                tv.setBackgroundResource(R.drawable.cornerlittle_str_cd);
                            }
                        }
                        return tv;
                    }
                };
                flowLayout.setAdapter(adapter);
                flowLayout.setOnTagClickListener((view, position, parent) -> {
                    // Taps on disabled values are ignored, so no selection can lead outside the
                    // on-sale SKUs.
                    if (bean.getValueRequestVoList().get(position).isStopSel()){
                    }else {
                        // Tapping the selected value again clears the group's selection; tapping
                        // another value replaces it.
                        if (bean.getSelectId()!=null&&bean.getSelectId().equals(bean.getValueRequestVoList().get(position).getSpecificationGroupValueId())){
                            bean.setSelectId(null);
                        }else {
                            bean.setSelectId(bean.getValueRequestVoList().get(position).getSpecificationGroupValueId());
                        }
                        // setPrice must run before the refresh so the disabled flags it recomputes
                        // are what the rebound tags draw.
                        setPrice();
                        // Refreshes every group row, not just this one, because a change in one
                        // group can enable or disable values in the others.
                        RAdapter.this.notifyDataSetChanged();
                    }
                    return false;
                });
            }
        }
    }
    public interface OnSelectListener{
        void selectType(LeaveTypeBean.LeaveBean leaveBean);
    }
}
