/*
 * Shows one subject's knowledge trees in a list, with an optional advertisement banner on top.
 * Arguments set by newInstance are read in onCreate. lazyLoad asks the view model for trees until
 * one load has succeeded. The observer in onViewCreated maps netRequestState to the error view,
 * the list or a toast. An item click opens a node detail screen for a result, and coming back
 * reloads the trees with a third argument of true.
 */
package com.melsanor.usercenter.ui.main.learn

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.melsanor.usercenter.R
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.ToastUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout
import com.zenvetia.core.ui.base.BaseLazyLoadFragment
import com.melsanor.usercenter.questionbank.NodeDetailActivity
import com.melsanor.zikao.xintiku.ui.NewWelfareActivity
import com.melsanor.usercenter.ui.main.entity.Advertisement
import org.jetbrains.anko.bundleOf

internal class HomeLearnSubjectFragment : BaseLazyLoadFragment(), HomeLearnSubjectAdapter.OnItemClickListener {

    private val viewModel: HomeLearnSubjectViewModel by lazy { ViewModelProviders.of(this).get(HomeLearnSubjectViewModel::class.java) }

    private var rootView: View? = null
    /**
     * Built on first access from the current advertisement, which renderTrees only does when
     * advertisement is non-null, so the header is created once and then reused.
     */
    private val headerView: View by lazy {
        createHeaderView(advertisement)
    }

    private var isDataLoaded = false
    private var advertisement: Advertisement? = null

    private var provinceId = -1
    private var subjectId = -1

    companion object {
        fun newInstance(subjectId: Int, provinceId: Int, advertisement: Advertisement): HomeLearnSubjectFragment {
            val fragment = HomeLearnSubjectFragment()
            fragment.arguments = bundleOf("subjectId" to subjectId, "provinceId" to provinceId, "advertisement" to advertisement)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The -1 fallback applies only when there are no arguments; a bundle without the key gives
        // 0.
        provinceId = arguments?.getInt("provinceId") ?: -1
        subjectId = arguments?.getInt("subjectId") ?: -1

        val advertisement = arguments?.getParcelable<Advertisement>("advertisement")
        // The advertisement is kept only when both its QR code URL and image URL are non-empty;
        // otherwise it stays null and the list gets no header.
        if (advertisement != null && !advertisement.QRCodeUrl.isNullOrEmpty() && !advertisement.imageUrl.isNullOrEmpty()) {
            this.advertisement = advertisement
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code used in onItemClick; resultCode is not checked, so any return
        // from that screen forces a reload.
        if (requestCode == 100) {
            viewModel.loadTrees(subjectId, provinceId, true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated root is kept and returned again when the view is recreated, so the list and
        // its adapter survive.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_home_learn_subject, container, false)
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the kept root from its old parent lets the next onCreateView hand it to a new
        // container without a second parent.
        val parent: ViewGroup? = rootView?.parent as? ViewGroup
        if (null != rootView && null != parent) {
            parent.removeView(rootView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again on the same fragment, and observing with the fragment as
        // owner would otherwise add another observer each time.
        viewModel.netRequestState.removeObservers(this)
        viewModel.netRequestState.observe(this, Observer<Int> {
            when (it) {
                0 -> {
                    val errorView: ZenvetiaNoNetworkLayout = requireView().findViewById(R.id.errorView)
                    errorView.visibility = View.VISIBLE
                    errorView.setOnRefreshListener {
                        viewModel.loadTrees(subjectId, provinceId)
                    }
                }

                1 -> {
                    val errorView: ZenvetiaNoNetworkLayout = requireView().findViewById(R.id.errorView)
                    errorView.visibility = View.GONE

                    renderTrees(viewModel.trees)
                    // Set only on success, so after state 0 or -1 the next lazyLoad asks for the
                    // trees again.
                    isDataLoaded = true
                }

                -1 -> {
                    // State -1 only shows a toast and leaves the error view and list as they were.
                    ToastUtils.showToast(context, "网络连接异常")
                }
            }
        })
    }

    override fun lazyLoad() {
        if (!isDataLoaded) {
            viewModel.loadTrees(subjectId, provinceId)
        }
    }

    private fun createHeaderView(advertisement: Advertisement?): View {
        val view = layoutInflater.inflate(R.layout.item_home_learn_knowledge_tree_header, null)

        view.findViewById<SimpleDraweeView>(R.id.image).setImageURI(advertisement?.imageUrl)
        view.setOnClickListener {
            // With no advertisement the welfare screen gets an empty string.
            NewWelfareActivity.start(context!!, advertisement?.QRCodeUrl ?: "")
        }

        val params = androidx.recyclerview.widget.RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 125F).toInt())
        view.layoutParams = params

        return view
    }

    private fun renderTrees(trees: List<com.melsanor.usercenter.ui.main.entity.KnowledgeTree>) {
        val recyclerView = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // The first render sets up the adapter, layout manager and divider decoration. Later
        // renders only swap the data, so the decoration is never added twice.
        val adapter = if (recyclerView.adapter == null) {
            val adapter = HomeLearnSubjectAdapter(trees, this)
            if (null != advertisement) {
                adapter.addHeader(headerView)
            }
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter

            val builder = SimpleItemDecoration.Builder()
            builder.setDividerHeight(AppUtils.dpToPx(context, 10F).toInt())
            builder.setColor(Color.TRANSPARENT)
            builder.setShowLast(true)

            val itemDecoration = builder.build()
            recyclerView.addItemDecoration(itemDecoration)
            adapter
        } else {
            (recyclerView.adapter as HomeLearnSubjectAdapter).apply {
                updateTrees(trees)
                notifyDataSetChanged()
            }
        }

        // A result of -1 means no scroll. Any other position is used only if it is below
        // itemCount, then placed at the top with a zero offset.
        val lastExercisePosition = adapter.findLastExercisePosition()

        if (lastExercisePosition != -1 && lastExercisePosition < adapter.itemCount) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(lastExercisePosition, 0)
        }
    }

    override fun onItemClick(id: Int) {
        // The result comes back to onActivityResult with code 100.
        startActivityForResult(NodeDetailActivity.createIntent(context!!, id), 100)
    }
}
