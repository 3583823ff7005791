package com.solmera.xyplatform.source.fragment;

import com.solmera.xyplatform.source.bean.ProductResponseBean;
import com.solmera.xyplatform.source.widget.girdview.widget.StaggeredGridView;
import com.volley.http.listener.JsonHttpListener;

final class ProductListListener extends JsonHttpListener<ProductResponseBean> {

    final FragmentMall$2 owner;

    ProductListListener(FragmentMall$2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected final void onSuccess(ProductResponseBean obj) {
        ProductResponseBean bean = (ProductResponseBean) obj;
        FragmentMall fragment = owner.fragment;
        fragment.mallView.getAdapter().addProducts(bean.getData().getList());
        // 返回满一页时认为还有下一页
        if (bean.getData().getList().size() == owner.fragment.pageNumber) {
            owner.fragment.hasMoreData = true;
            ++owner.fragment.currentPage;
        } else {
            owner.fragment.hasMoreData = false;
            ((StaggeredGridView) owner.fragment.staggeredGridView.getRefreshableView())
                    .setNoMoreData();
        }
    }
}
