/*
 * Shows a lazily loaded list of orders filtered by a status string from the fragment arguments,
 * and flattens each order into head, product and tail rows for AllOrderAdapter.
 * OrderViewModel.getOrderList fetches the list, and the orderList LiveData delivers it to
 * parseData, which replaces or appends adapter items depending on pageNum. Row callbacks from the
 * adapter start pay, cancel, confirm-receipt and add-to-cart actions on the view model. The
 * callbacks for pay, cancel and confirm reload the list, and pay results arriving over EventBus do
 * the same. onLazyLoad wires these callbacks and the observer, and parseData relies on binding
 * already being inflated in onCreateView.
 */
package com.zenvetia.yiyunguess.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.base.BaseLazyLoadFragment
import com.zenvetia.calligraphy.base.CommonLoadingDialog
import com.zenvetia.calligraphy.user.PayResult
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.Tracker
import com.zenvetia.calligraphy.utils.DimenUtils
import com.zenvetia.calligraphy.utils.showDialog
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.FragmentOrderCenterBinding
import com.zenvetia.yiyunguess.order.adapter.AllOrderAdapter
import com.zenvetia.yiyunguess.order.entity.CommonStatus
import com.zenvetia.yiyunguess.order.entity.GoodsItemEntity
import com.zenvetia.yiyunguess.order.entity.MultiOrderBean
import com.zenvetia.yiyunguess.order.entity.OrderListBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderFragment : BaseLazyLoadFragment() {
    private lateinit var binding: FragmentOrderCenterBinding
    /**
     * The factory builds OrderViewModel with no arguments, and viewModels scopes that instance to
     * this fragment.
     */
    private val viewModel by viewModels<OrderViewModel>() {
        object :ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return OrderViewModel() as T;
            }
        };
    }
    private val adapter: AllOrderAdapter by lazy {
        AllOrderAdapter(requireActivity())
    }

    /**
     * Read once from the arguments. If the fragment was not built through newInstance this is
     * null, and the null is passed to every getOrderList call.
     */
    private val orderStatus by lazy {
        arguments?.getString("orderStatus")
    }

    companion object {
        /** orderStatus: ALL, UNPAID, WAIT_RECEIVING or REFUND. */
        fun newInstance(orderStatus: String) = OrderFragment().apply {
            // The key must match the one read by the lazy orderStatus property.
            arguments = Bundle().apply { putString("orderStatus", orderStatus) }
        }
    }
    /**
     * One dialog instance is reused for every payment, and the isShowing check in payOrder keeps
     * it from being shown twice.
     */
    private val loadingDialog by lazy {
        CommonLoadingDialog.create()
    }
    /**
     * Only decides whether parseData replaces or appends rows. onRefresh resets it to 1 and
     * onLoadMore increments it, so after two load-mores it is 3 and a non-empty result is
     * appended.
     */
    private var pageNum = 1
    private fun payOrder(orderNo: String) {
        if(loadingDialog.dialog?.isShowing != true) {
            loadingDialog.showDialog(requireActivity().supportFragmentManager)
        }
        // When the pay call reports back and the activity is still alive, the dialog is dismissed
        // only if it is still attached, and then the list is reloaded.
        viewModel.pay(requireContext(), orderNo) {
            if (requireActivity() != null&&!requireActivity().isFinishing) {
                if(loadingDialog.isAdded){
                    loadingDialog.dismissAllowingStateLoss()
                }
                viewModel.getOrderList(orderStatus)
            }
        }
        Tracker.track("click_pay_orderList", "orderListpage")
    }
    private fun addToCart(orderNo: String) {
        val array = JsonArray()
        // Type 2 rows are the product rows built in parseData. The cast below depends on parseData
        // storing the productList beans as their data.
        adapter.items.asSequence().filter {
            it.type == 2 && orderNo == it.data.orderNo
        }.map {
            it.data as GoodsItemEntity
        }.forEach {
            // One JSON object is built per product row, so an order with two products sends an
            // array of two entries in a single addShop call.
            val json = JsonObject().also { jsonObject ->
                jsonObject.addProperty("brandId", AppInfoStore.apiMallBrandId.get())
                jsonObject.addProperty("userId", UserInfoStore.mallUserId.get())
                jsonObject.addProperty("productId", it.productId)
                jsonObject.addProperty("productNum", it.productNum)
                jsonObject.addProperty("channelCode", "APP")
                jsonObject.addProperty("secChannelCode", "PRODUCT_ORDER")
            }
            array.add(json)
        }
        viewModel.addShop(array) {
            ToastUtils.showToast(requireContext(), getString(R.string.daily_add_sucesss))
        }
        Tracker.track("click_addtocart_orderList", "orderListpage")

    }
    private fun cancelOrder(orderNo: String) {

        // Runs on the main dispatcher because DimenUtils.showConfirmDialog suspends on a UI dialog; the order
        // is cancelled only when the user confirms.
        CoroutineScope(Dispatchers.Main).launch {
            if (DimenUtils.showConfirmDialog(
                    requireContext(),
                    getString(R.string.daily_confirm_cancel),
                    getString(R.string.daily_no_cancel),
                    getString(R.string.daily_can_you_cancel_order1)
                )
            ) {
                viewModel.cancelOrder(orderNo) {
                    // Reloads the current status only while the activity is not finishing.
                    if (requireActivity() != null&&!requireActivity().isFinishing) {
                        viewModel.getOrderList(orderStatus)
                    }
                }
                Tracker.track("click_cancelorder_orderList", "orderListpage")
            }
        }
    }

    private fun confirmGoods(orderNo: String) {
        viewModel.confirmGoods(orderNo) {
            if (requireActivity() != null&&!requireActivity().isFinishing) {
                viewModel.getOrderList(orderStatus)
            }
        }
    }

    private fun initViews() {
        // Both swipe gestures start disabled, so onRefresh and onLoadMore only fire if something
        // else enables them.
        binding.smartRefresh.setEnableRefresh(false)
        binding.smartRefresh.setEnableLoadMore(false)
        binding.smartRefresh.setOnRefreshListener(::onRefresh)
        binding.smartRefresh.setOnLoadMoreListener(::onLoadMore)
        // Tapping the empty-state view retries the same status filter.
        binding.noDataLayout.setClickAction {
            viewModel.getOrderList(orderStatus)
        }
        binding.recyclerView.adapter = adapter
    }

    private fun onRefresh(it: RefreshLayout) {
        pageNum = 1
        viewModel.getOrderList(orderStatus)
    }

    private fun onLoadMore(it: RefreshLayout) {
        pageNum += 1
        viewModel.getOrderList(orderStatus)
    }

    private fun onItemClick(view: View?, position: Int) {
        // The position indexes every row, including head and tail rows. Each row carries its
        // order's orderNo, so tapping any row of an order opens the same order.
        OrderStatusActivity.launch(requireActivity(), adapter.items[position].data.orderNo)
    }

    override fun onLazyLoad() {
       // Runs when the fragment is lazily loaded. The first fetch starts before the observer is
       // attached, so it relies on LiveData delivering the latest value once observation begins.
       adapter.setOnItemClickListener { view, position -> onItemClick(view, position) }
        viewModel.getOrderList(orderStatus)
        viewModel.orderList.observe(this) {
            parseData(it)
        }
        adapter.setCancelCallback {
             cancelOrder(it)
        }
        adapter.setConfirmCallback {
             confirmGoods(it)
        }
        adapter.setPayCallback {
             payOrder(it)
        }
        adapter.setAddCallback {
            addToCart(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOrderCenterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered in onViewCreated but unregistered in onDestroy; a second view creation
        // without destruction keeps the existing registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initViews()
        // Maps the four known statuses to tracking indices 0 to 3. Any other value, including
        // null, records nothing.
        when (orderStatus) {
            "ALL" -> Tracker.track("orderListpage_show", "orderListpage","0")
            "UNPAID" -> Tracker.track("orderListpage_show", "orderListpage","1")
            "WAIT_RECEIVING" -> Tracker.track("orderListpage_show", "orderListpage","2")
            "REFUND" -> Tracker.track("orderListpage_show", "orderListpage","3")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payResult(bean: PayResult?) {
        // Reloads only for a non-null bean whose result is true while the activity is alive. Every
        // other case, including a finishing activity, shows the payment-failed toast.
        if (bean != null && bean.result && requireActivity() != null&&!requireActivity().isFinishing) {
            viewModel.getOrderList(orderStatus)
        } else {
            ToastUtils.showToast(
                AppGlobals.application,
                getString(R.string.daily_pay_fail)
            )
        }
    }
    /**
     * Flattens each order into consecutive rows: a head of type 1, one type 2 row per product, and
     * a tail of type 3. For example, an order with two products becomes four rows, and only its
     * first product is flagged first.
     */
    fun parseData(data: List<OrderListBean>) {
        // Both loading indicators are stopped on every result, including an empty one.
        binding.smartRefresh.finishRefresh()
        binding.smartRefresh.finishLoadMore()
        if (data.isNotEmpty()) {
            val list = mutableListOf<MultiOrderBean<out CommonStatus>>()
            data.forEach {
                val headItem = MultiOrderBean<CommonStatus>(1).apply {
                    this.data = MultiOrderBean.OrderHead().also { head->
                        head.status = it.orderStatus
                        head.orderNo = it.orderNo
                        head.productAmount = it.receivableAmount
                    }
                }
                list.add(headItem)
                // When productList is null, the order contributes only its head and tail rows.
                it.productList?.forEachIndexed { index, bean ->
                    val productItem = MultiOrderBean<CommonStatus>(2).apply {
                        this.data = bean.also { productItem->
                            productItem.status = it.orderStatus
                            productItem.orderNo = it.orderNo
                            if (index == 0) {
                                productItem.first = true
                            }
                            productItem.productAmount = it.receivableAmount
                        }
                    }
                    list.add(productItem)
                }
                val tail = MultiOrderBean<CommonStatus>(3).apply {
                    this.data = MultiOrderBean.OrderTail().also { tail ->
                        tail.status = it.orderStatus
                        tail.orderNo = it.orderNo
                        tail.receivableAmount = it.receivableAmount
                        tail.totalOfferAmount = it.totalOfferAmount
                        tail.totalAmount = it.totalAmount
                        // A null offerAmount is stored as 0.0, so the tail always holds a number.
                        tail.offerAmount = it.offerAmount ?: 0.0
                    }
                }
                list.add(tail)
            }
            // Replaces the rows on the first page or when the adapter is empty, and otherwise
            // appends the new page after the existing rows.
            if (adapter.items.isEmpty() || pageNum == 1) {
                adapter.items = list
            } else {
                adapter.addItems(list)
            }
        }
        // The empty state appears only when the first page is empty. An empty later page keeps the
        // current list visible and adds nothing.
        if (data.isEmpty() && pageNum == 1) {
            binding.noDataLayout.visibility = View.VISIBLE
            binding.smartRefresh.visibility = View.GONE
        } else {
            binding.noDataLayout.visibility = View.GONE
            binding.smartRefresh.visibility = View.VISIBLE
        }
    }
}
