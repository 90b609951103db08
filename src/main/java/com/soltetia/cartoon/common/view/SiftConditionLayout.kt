/*
 * Shows a bar of three tabs (sort, tag category, and a filter of area, pay and status) and opens a
 * drop-down PopupWindow list under the tapped tab. The option lists come from a SiftConditionBean
 * that is read from a local cache and may be replaced by a server response. Choices are kept per
 * category type in categoryArray, which the category adapters also read, and are copied into
 * params. Sort and tag choices apply and close the popup at once, while the filter popup applies
 * its three choices only when it is dismissed. callback receives params whenever a choice changes
 * one of its values.
 */
package com.soltetia.cartoon.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.soltetia.cartoon.R
import com.soltetia.cartoon.adapter.search.SiftCategoryAdapter
import com.soltetia.cartoon.adapter.search.SiftSortAdapter
import com.soltetia.cartoon.bean.search.CategoryItemBean
import com.soltetia.cartoon.bean.search.SiftConditionBean
import com.soltetia.cartoon.databinding.LayoutSiftConditionBinding
import com.soltetia.cartoon.databinding.PopupSiftConditionBinding
import com.soltetia.cartoon.entity.SiftParams
import com.soltetia.cartoon.entity.SiftTitleEntity
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener
import com.soltetia.cartoon.module.save.SaveSharedPerencesController
import com.soltetia.cartoon.module.save.data.ObjectSaveController
import com.brinotor.http.exception.HttpException

class SiftConditionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Tab types, stored as each tab's view tag; TAGS is also the categoryArray key for the tag
         * choice.
         */
        const val RANK = 0
        /**
         * An itemId equal to this counts as the default choice, and an item with this id is
         * preselected in each category.
         */
        const val DEFAULT = 0
        const val TAGS = 1
        const val SIFT = 2 //筛选

        const val INVALID = -1
        /**
         * Category types shown in the filter popup, also used as categoryArray keys; AREA has the
         * same value as SIFT.
         */
        const val AREA = 2
        const val PAY = 3
        const val STATUS = 4
        /**
         * Key under which a complete condition bean is cached.
         */
        const val SERVER_CONDITION_PARAMS = "search_server_condition_params"
    }

    var callback: ((SiftParams) -> Unit)? = null
    private var data: SiftConditionBean? = null
    /**
     * The popup that is currently open, or null once it is dismissed.
     */
    private var sortWindow: PopupWindow? = null
    private var lastTitleBgView: View? = null
    private var lastTitleView: TextView? = null

    private var binding = LayoutSiftConditionBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Selected item per category type; the SiftCategoryAdapter instances get this same array, so a
     * change here is what they show as selected.
     */
    private val categoryArray = SparseArray<CategoryItemBean>()
    /**
     * Type of the tab whose popup is open, or INVALID when a tap should open a popup.
     */
    private var lastType: Int = INVALID
    val params = SiftParams()

    init {
        initData()
    }

    private fun getSiftConditions() {
        val listener = object : MHRCallbackListener<SiftConditionBean>() {
            // Loads the cached conditions into data, so the popups have lists even when the
            // request fails.
            override fun onAsyncPreRequest(): SiftConditionBean? {
                data = ObjectSaveController.readSerializableObject(SERVER_CONDITION_PARAMS) as? SiftConditionBean
                return null
            }

            override fun onAsyncPreSuccess(bean: SiftConditionBean?) {
                // Stores the version that the next request sends back; the bean is cached only
                // when both sorts and categorys are present.
                SaveSharedPerencesController.putStringSetting("search_condition_version", bean?.version)
                if (bean?.sorts != null && bean.categorys != null) {
                    ObjectSaveController.saveObject(bean, SERVER_CONDITION_PARAMS)
                }
            }

            override fun onSuccess(bean: SiftConditionBean?) {
                if (bean?.sorts != null && bean.categorys != null) {
                    data = bean
                }
            }

            override fun onCustomException(code: String?, msg: String?) {
            }

            override fun onFailure(cause: HttpException?) {
            }
        }
        // Sends the stored version, so the server can tell which conditions this client already
        // has.
        MHRApiClient.getSearchMangaFilters(SaveSharedPerencesController.readString("search_condition_version"), listener)
    }

    private fun initTitle() {
        val titles = arrayOf(
            SiftTitleEntity("默认排序", RANK), SiftTitleEntity("全部分类", TAGS), SiftTitleEntity("筛选", SIFT)
        )
        val views = arrayOf(binding.viewSift1, binding.viewSift2, binding.viewSift3)
        val textViews = arrayOf(binding.tvSift1, binding.tvSift2, binding.tvSift3)
        // Each of the three tabs is paired with the title at the same index; a tab with no title
        // is hidden.
        for (index in textViews.indices) {
            val textView = textViews[index]
            val entity = titles.getOrNull(index)
            textView.visibility = if (entity == null) View.INVISIBLE else View.VISIBLE
            textView.text = entity?.name
            val bgView = views[index]
            bgView.visibility = if (entity == null) View.INVISIBLE else View.VISIBLE
            bgView.tag = entity?.type
            bgView.setOnClickListener {
                // A tab without an Int tag acts as the sort tab.
                val type = it.tag as? Int ?: RANK
                // A tap on a tab other than the open one highlights it and opens its popup; a tap
                // on the open tab clears lastType and closes the popup.
                if (lastType != type) {
                    setTitleSelect(textView, true)
                    lastTitleView = textView
                    bgView.isSelected = true
                    lastTitleBgView = bgView
                    showWindow(bgView, type)
                } else {
                    lastType = INVALID
                    sortWindow?.dismiss()
                }
            }
        }
    }

    private fun populateData(binding: PopupSiftConditionBinding, target: View, type: Int) {
        val recyclerView = binding.rvList1
        // Sort items use 4 columns and tags use 8; the filter's first list scrolls horizontally.
        val layoutManager = when (type) {
            RANK, TAGS -> {
                val spanCount = if (type == RANK) {
                    4
                } else {
                    8
                }
                GridLayoutManager(recyclerView.context, spanCount, GridLayoutManager.VERTICAL, false)
            }

            else -> {
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            }
        }
        recyclerView.layoutManager = layoutManager
        // Only the filter popup uses the second and third lists.
        if (type != SIFT) {
            binding.rvList2.visibility = View.GONE
            binding.rvList3.visibility = View.GONE
        }
        when (type) {
            RANK -> populateSortData(binding)
            TAGS -> populateTagData(binding)
            SIFT -> populateSiftData(binding)
        }

        // sortWindow is set in showWindow before this call, so the popup is shown here.
        sortWindow?.showAsDropDown(target)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun populateSiftData(binding: PopupSiftConditionBinding) {
        // Being focusable marks this as the filter popup for the dismiss listener in showWindow.
        sortWindow?.isFocusable = true
        val recyclerViews = arrayOf(binding.rvList1, binding.rvList2, binding.rvList3)
        var index = 0
        // Each category with a type from 2 to 4 takes the next list in order; a fourth such
        // category finds no list and gets no adapter.
        data?.categorys?.forEach { bean ->
            if (bean.type in AREA..STATUS) {
                val adapter = SiftCategoryAdapter(categoryArray, R.layout.item_sift_condition_horizontal)
                recyclerViews.getOrNull(index)?.let {
                    it.visibility = View.VISIBLE
                    it.adapter = adapter
                }
                adapter.setOnItemClickListener { _, _, position ->
                    val data = adapter.getItemOrNull(position)?.apply {
                        type = bean.type
                    }
                    // Only records the choice and redraws the highlight; params change when the
                    // popup is dismissed.
                    categoryArray.put(bean.type, data)
                    adapter.notifyDataSetChanged()
                }
                // The itemId 0 item is preselected only on the first open, so later opens keep the
                // user's choice. If no such item exists, null is stored and the lookup repeats
                // next time.
                if (categoryArray.get(bean.type) == null) {
                    val item = bean.items?.firstOrNull { it.itemId == 0 }?.apply {
                        type = bean.type
                    }
                    categoryArray.put(bean.type, item)
                }
                adapter.setList(bean.items)
                index++
            }
        }
    }

    private fun populateSortData(binding: PopupSiftConditionBinding) {
        // The active sort is passed in so the adapter can mark it.
        val sort = params.sort
        val adapter = SiftSortAdapter(sort)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItemOrNull(position)
            val itemSort = item?.sort ?: 0
            // Tapping the active sort does nothing and leaves the popup open. With sort 0, tapping
            // an item with sort 2 sets sort to 2, shows its name on the tab, closes the popup and
            // fires callback.
            if (params.sort != itemSort) {
                params.sort = itemSort
                this@SiftConditionLayout.binding.tvSift1.text = item?.name
                lastType = INVALID
                sortWindow?.dismiss()
                callback?.invoke(params)
            }
        }
        binding.rvList1.adapter = adapter
        adapter.setList(data?.sorts)
    }

    private fun populateTagData(binding: PopupSiftConditionBinding) {
        // The tag list is the category whose type is 1.
        val tag = data?.categorys?.firstOrNull { it.type == 1 }
        val adapter = SiftCategoryAdapter(categoryArray, R.layout.item_sift_condition_vertical)
        binding.rvList1.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.getItemOrNull(position)?.apply {
                type = TAGS
            }
            // The tapped item is stored even when it is already active, so the highlight follows
            // the tap.
            categoryArray.put(TAGS, data)
            val itemId = data?.itemId ?: 0
            if (params.tagId != itemId) {
                params.tagId = itemId
                this@SiftConditionLayout.binding.tvSift2.text = data?.name
                lastType = INVALID
                sortWindow?.dismiss()
                callback?.invoke(params)
            }
        }
        // Same first-open preselection of itemId 0 as in the filter popup.
        if (categoryArray.get(TAGS) == null) {
            val item = tag?.items?.firstOrNull { it.itemId == 0 }?.apply {
                type = TAGS
            }
            categoryArray.put(TAGS, item)
        }
        adapter.setList(tag?.items)
    }

    /**
     * A selected tab title is bold and shows the expand icon; otherwise it is regular and shows
     * the collapse icon.
     */
    private fun setTitleSelect(titleView: TextView, isSelected: Boolean) {
        titleView.isSelected = isSelected
        titleView.typeface = if(isSelected) {
            Typeface.DEFAULT_BOLD
        } else {
            Typeface.DEFAULT
        }
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (isSelected) {
            R.drawable.ic_sift_expand
        } else {
            R.drawable.ic_sift_collapse
        }, 0)
    }

    private fun showWindow(target: View, type: Int) {
        // Set before the popup is built, so a second tap on this tab closes it instead of opening
        // another.
        lastType = type
        val sortBinding = PopupSiftConditionBinding.inflate(LayoutInflater.from(context))
        val window = PopupWindow(context).apply {
            contentView = sortBinding.root
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            // A touch outside the sort or tag popup closes it and still reaches the screen. Off
            // the open tab it also clears lastType, so the tab's next tap opens the popup again.
            setTouchInterceptor { _, event ->
                if (event.action == MotionEvent.ACTION_OUTSIDE) {
                    val tab = IntArray(2)
                    target.getLocationOnScreen(tab)
                    if (event.rawX < tab[0] || event.rawX >= tab[0] + target.width
                        || event.rawY < tab[1] || event.rawY >= tab[1] + target.height) {
                        lastType = INVALID
                    }
                }
                false
            }
        }
        // Every dismissal clears sortWindow and the tab highlight, whether it comes from a choice,
        // a tab tap or an outside touch.
        window.setOnDismissListener {
            sortWindow = null
            lastTitleBgView?.isSelected = false
            lastTitleView?.let { setTitleSelect(it, false) }
            // only the sift popup is focusable; apply its selection when it closes
            if (window.isFocusable) {
                // Clearing lastType here lets the next tap on the filter tab open it again.
                lastType = INVALID
                // The filter tab stays highlighted and bold if any of area, pay or status is not
                // the default. For example, with area 0 and pay 5, the first pass turns the
                // highlight off, the second turns it on and breaks; if all three are default, the
                // tab ends up plain.
                for (i in AREA..STATUS) {
                    val defaultItem = (categoryArray.get(i)?.itemId ?: DEFAULT) == DEFAULT
                    lastTitleView?.isSelected = !defaultItem
                    lastTitleView?.typeface = if(defaultItem) {
                        Typeface.DEFAULT
                    } else {
                        Typeface.DEFAULT_BOLD
                    }
                    if (!defaultItem) {
                        break
                    }
                }
                // A category with no stored choice counts as the default.
                val areaSift = categoryArray.get(AREA)?.itemId ?: DEFAULT
                val paySift = categoryArray.get(PAY)?.itemId ?: DEFAULT
                val statusSift = categoryArray.get(STATUS)?.itemId ?: DEFAULT
                // callback fires only when at least one of the three values differs from params.
                if (params.areaId != areaSift || params.pay != paySift || params.status != statusSift) {
                    params.areaId = areaSift
                    params.pay = paySift
                    params.status = statusSift
                    callback?.invoke(params)
                }
            }
        }
        // Must come before populateData, which shows the popup and sets focus through sortWindow.
        sortWindow = window
        populateData(sortBinding, target, type)
    }

    /**
     * Sets up the tab listeners again and sends a new condition request each time it is called.
     */
    fun initData(){
        initTitle()
        getSiftConditions()
    }
}
