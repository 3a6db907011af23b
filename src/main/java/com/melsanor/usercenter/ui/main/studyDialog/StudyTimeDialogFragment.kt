/*
 * Shows a study-time dialog with a total, read from the fragment arguments, at the top and a
 * per-course list filled by StudyTimePresenter. onCreateView reads the arguments, styles the
 * dialog, inflates rootView, starts the presenter and then wires the views. The presenter reports
 * back through onDataLoaded or onLoadError, which switch the loading, list and empty panels on
 * rootView.
 */
package com.melsanor.usercenter.ui.main.studyDialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melsanor.usercenter.R
import com.zenvetia.core.utils.DateUtils

import java.util.ArrayList

class StudyTimeDialogFragment : DialogFragment(), View.OnClickListener, StudyTimePresenter.View {

    /**
     * This is null when the fragment has no arguments bundle, and setupViews then throws on the
     * force-unwrap.
     */
    private var totalTime: Long? = 0
    //课程时长列表
    private var entities: List<StudyTimeEntity> = ArrayList()

    private var presenter: StudyTimePresenter? = null
    private var adapter: StudyTimeAdapter? = null

    private var rootView: View? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }


    /**
     * Only the close icon registers this listener, so any click dismisses the dialog.
     */
    override fun onClick(view: View?) {
        dismiss()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()
        configureDialog()
        // Kept in a field because the presenter callbacks look up their panels through it rather
        // than through a passed view.
        rootView = inflater.inflate(R.layout.dialog_study_time, container, false)
        initPresenter()
        setupViews(rootView)

        return rootView
    }

    private fun loadArguments() {
        // A missing key falls back to 0.
        totalTime = arguments?.getLong("totalTime", 0)
    }


    private fun setupViews(view: View?) {
        // The adapter starts from the empty entities list, and rows only arrive later through
        // updateItems.
        adapter = StudyTimeAdapter(context, entities)

        view?.findViewById<ImageView>(R.id.iv_study_close)?.setOnClickListener(this)

        // The total goes to the formatters unscaled, unlike the per-course values in the adapter,
        // which are multiplied by 1000.
        view?.findViewById<TextView>(R.id.tv_study_time)?.text = context?.getString(R.string.my_study_time_total, DateUtils.formatHours(totalTime!!), DateUtils.formatMinutes(totalTime!!))

        view?.findViewById<RecyclerView>(R.id.ry_study_time)?.layoutManager = LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.ry_study_time)?.adapter = adapter
    }


    private fun initPresenter() {
        presenter = StudyTimePresenter(context, this)
        presenter?.start()
    }


    private fun configureDialog() {
        // Taps outside the dialog do not close it, and the transparent window background lets the
        // layout's own background show.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onLoadError(message: String?) {
        rootView?.findViewById<LinearLayout>(R.id.ll_loading)?.visibility = View.GONE
        rootView?.findViewById<RecyclerView>(R.id.ry_study_time)?.visibility = View.GONE
        rootView?.findViewById<LinearLayout>(R.id.ll_empty)?.visibility = View.VISIBLE

        rootView?.findViewById<TextView>(R.id.tv_study_exception)?.text = message
    }

    /**
     * A null list leaves the adapter with no rows, and ll_empty is not changed here.
     */
    override fun onDataLoaded(list: List<StudyTimeEntity>?) {
        rootView?.findViewById<LinearLayout>(R.id.ll_loading)?.visibility = View.GONE
        rootView?.findViewById<RecyclerView>(R.id.ry_study_time)?.visibility = View.VISIBLE

        adapter?.updateItems(list)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
