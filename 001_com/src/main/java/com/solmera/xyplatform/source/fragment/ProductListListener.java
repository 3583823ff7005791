/*
 * Handles one page of mall products by appending them to the FragmentMall adapter and then
 * deciding about paging from the page size. A full page sets hasMoreData and advances currentPage;
 * a shorter page clears hasMoreData and marks the grid as having no more data.
 */
package com.solmera.xyplatform.source.fragment;

import com.solmera.xyplatform.source.bean.ProductResponseBean;
import com.solmera.xyplatform.source.widget.girdview.widget.StaggeredGridView;
import com.volley.http.listener.JsonHttpListener;

final class ProductListListener extends JsonHttpListener<ProductResponseBean> {

    final FragmentMall owner;

    ProductListListener(FragmentMall owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected final void onSuccess(ProductResponseBean obj) {
        ProductResponseBean bean = (ProductResponseBean) obj;
        FragmentMall fragment = owner;
        fragment.mallView.getAdapter().addProducts(bean.getData().getList());
        // 返回满一页时认为还有下一页
        if (bean.getData().getList().size() == owner.pageNumber) {
            owner.hasMoreData = true;
            ++owner.currentPage;
        } else {
            owner.hasMoreData = false;
            ((StaggeredGridView) owner.staggeredGridView.getRefreshableView())
                    .setNoMoreData();
        }
    }
}
