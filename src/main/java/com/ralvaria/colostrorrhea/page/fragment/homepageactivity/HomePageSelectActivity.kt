/*
 * Shows the list of nodes (DetailData) in a RecyclerView and lets the user pick one, refresh the
 * list or sort it by ping. getNodeList fetches the list through ApiClient, gives each node a
 * random pingInt, stores it in MeanRepository and refreshes the ListingAdapter from there, so
 * MeanRepository holds both the list and the selected index across screens. In mode 3, every fetch
 * waits for NodeTestDialog to be confirmed, and picking a node waits for an interstitial ad to
 * close. Leaving by the back key or backHomeView also waits for an ad callback before the screen
 * closes.
 */
package com.ralvaria.colostrorrhea.page.fragment.homepageactivity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvaria.colostrorrhea.BaseActivity
import com.ralvaria.colostrorrhea.CvApplication
import com.ralvaria.colostrorrhea.R
import com.ralvaria.colostrorrhea.page.HomePageActivity
import com.ralvaria.colostrorrhea.page.fragment.bean.DetailData
import com.ralvaria.colostrorrhea.page.fragment.bean.GetListingBean
import java.util.ArrayList
import java.util.Collections
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.simple.eventbus.EventBus
import unnamed.AdCallback
import unnamed.NodeTestDialog
import unnamed.AdInsertManager
import unnamed.AdPosition
import unnamed.ApiClient
import unnamed.HomePageSelectActivityBinding
import unnamed.ListingAdapter
import unnamed.LoadingDialog
import unnamed.MeanRepository

class HomePageSelectActivity : BaseActivity() {
    private var pageBinding: HomePageSelectActivityBinding? = null
    private var backHomeView: ImageView? = null
    private var sortView: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var refreshView: ImageView? = null
    private var adapter: ListingAdapter? = null
    private var nodeTestDialog: NodeTestDialog? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * Starts empty and is only handed to the adapter's constructor; the shown data always arrives
     * later through updateData.
     */
    private var detailList: MutableList<DetailData> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.home_page_select_activity
    }

    /**
     * closeActivity runs in onAdClosed whatever the value of shown, so the screen closes after the
     * ad callback even if no ad appeared; if the callback never fires, the screen stays open.
     */
    private fun showExitAd() {
        AdInsertManager.tryShowAd(
            this,
            AdPosition.ADV_BACK_HOME_INSERT.getId(),
            object : AdCallback {
                override fun waitsForLoad(): Boolean? {
                    return false
                }

                override fun onAdClosed(shown: Boolean) {
                    closeActivity()
                }

                override fun onAdLoading() {}
            })
    }

    /**
     * The back key is consumed by returning true, so the default back handling never runs and
     * closing depends on showExitAd; all other keys go to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                showExitAd()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Every caller shows loadingDialog first, and each branch below dismisses it. Pass true to
     * sort by pingInt after storing; pass false to keep the server's order.
     */
    @SuppressLint("CheckResult")
    private fun getNodeList(isSort: Boolean) {
        ApiClient.getInstance().getListing()
            .subscribe(
                { getListingBean: GetListingBean ->
                    if (getListingBean.ship == 200) {
                        // lifecycleScope cancels this delay if the activity is destroyed first;
                        // the list update below does not wait for it and runs at once.
                        lifecycleScope.launch {
                            withContext(Dispatchers.Main) {
                                // keep the loading dialog up for a moment before closing it
                                delay(2000)
                                loadingDialog?.dismiss()
                            }
                        }

                        // Numbers only move within two ranges: 100 to 199 when likelyNameEn is
                        // "us" and 200 to 399 otherwise, so a sort always puts every "us" node
                        // ahead of all others.
                        val size = getListingBean.detail.size
                        for (i in 0 until size) {
                            if (getListingBean.detail[i].likelyNameEn == "us") {
                                // Example: nextInt(200) returns 150, 150 % 100 is 50, plus 100
                                // gives 150.
                                getListingBean.detail[i].pingInt = Random.nextInt(200) % 100 + 100
                            } else {
                                // Example: nextInt(400) returns 250, 250 % 200 is 50, plus 200
                                // gives 250.
                                getListingBean.detail[i].pingInt = Random.nextInt(400) % 200 + 200
                            }
                        }
                        // The stored list is this same list, so the sort below reorders it too;
                        // the selected index then follows the node that was selected before.
                        val chosen = MeanRepository.getDetails()?.getOrNull(MeanRepository.getSelected())?.noId
                        MeanRepository.saveDetails(getListingBean.detail)
                        if (isSort) {
                            Collections.sort(getListingBean.detail, PingComparator())
                        }
                        // If chosen is null (no stored list or an out-of-range index), this only
                        // matches a node whose noId is also null; a result of -1 leaves the stored
                        // index as it was.
                        val index = getListingBean.detail.indexOfFirst { it.noId == chosen }
                        if (index >= 0) MeanRepository.setSelected(index)
                        // Reads the list back from MeanRepository, so the adapter shows it in
                        // sorted order when isSort is true.
                        adapter?.updateData(MeanRepository.getDetails())
                    } else {
                        loadingDialog?.dismiss()
                    }
                },
                { throwable: Throwable ->
                    throwable.printStackTrace()
                    loadingDialog?.dismiss()
                })
    }

    /**
     * Needs setBinding to have run first; with pageBinding still null, every view stays null and
     * the later ?. calls on them do nothing.
     */
    override fun initData() {
        backHomeView = pageBinding?.backHomeView
        sortView = pageBinding?.sortView
        recyclerView = pageBinding?.recyclerView
        refreshView = pageBinding?.refreshView
    }

    override fun initListener() {
        // A missing extra counts as false.
        val isSpeed = intent.getBooleanExtra("isSpeed", false)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = linearLayoutManager
        adapter = ListingAdapter(detailList, this)
        // The network is only used when nothing is stored yet or isSpeed is true; otherwise the
        // stored list is shown as it is.
        if (MeanRepository.getDetails() == null || isSpeed) {
            // Shows whatever is stored right away, which may be null, while the fetch below is
            // still running.
            adapter?.updateData(MeanRepository.getDetails())

            val mode = MeanRepository.getMode()
            // In mode 3, every fetch first goes through NodeTestDialog. Only the initial load also calls
            // stopVpn before fetching.
            if (mode == null || mode != 3) {
                loadingDialog = LoadingDialog(this)
                loadingDialog!!.show()
                getNodeList(false)
            } else {
                nodeTestDialog = NodeTestDialog(this)
                nodeTestDialog!!.setOnConfirmListener(object : NodeTestDialog.OnConfirmListener {
                    override fun onConfirm() {
                        CvApplication.getInstance().stopVpn()
                        loadingDialog = LoadingDialog(this@HomePageSelectActivity)
                        loadingDialog?.show()
                        getNodeList(false)
                    }
                })
                nodeTestDialog?.show()
            }
        } else {
            adapter?.updateData(MeanRepository.getDetails())
        }
        recyclerView?.adapter = adapter
        // Both branches do the same thing, but mode 3 only does it after the ad callback. position
        // is an index into the list the adapter shows, which is the stored list in its current
        // order.
        adapter?.setOnItemClickListener(object : ListingAdapter.OnItemClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(detail: List<DetailData?>, position: Int) {
                val mode = MeanRepository.getMode()
                if (mode == null || mode != 3) {
                    val intent = Intent(
                        this@HomePageSelectActivity,
                        HomePageActivity::class.java
                    )
                    intent.putExtra("choose", true)
                    startActivity(intent)
                    adapter?.notifyDataSetChanged()
                    // Sends the index to receivers registered for the "pos" tag; it is posted
                    // after HomePageActivity is started with "choose" set to true.
                    EventBus.getDefault().post(position, "pos")
                    closeActivity()
                } else {
                    AdInsertManager.tryShowAd(
                        this@HomePageSelectActivity,
                        AdPosition.ADV_BACK_HOME_INSERT.getId(),
                        object : AdCallback {
                            override fun waitsForLoad(): Boolean? {
                                return false
                            }

                            override fun onAdClosed(shown: Boolean) {
                                val intent = Intent(
                                    this@HomePageSelectActivity,
                                    HomePageActivity::class.java
                                )
                                intent.putExtra("choose", true)
                                startActivity(intent)
                                adapter?.notifyDataSetChanged()
                                EventBus.getDefault().post(position, "pos")
                                closeActivity()
                            }

                            override fun onAdLoading() {}
                        })
                }
            }
        })
    }

    /**
     * If binding is null or of another type, the cast throws an exception instead of leaving
     * pageBinding null.
     */
    override fun setBinding(binding: ViewDataBinding?) {
        pageBinding = binding as HomePageSelectActivityBinding
    }

    /**
     * Depends on initData having set the views; every click then goes to onClick, which chooses
     * the action by view id.
     */
    override fun initView() {
        backHomeView?.setOnClickListener(this)
        sortView?.setOnClickListener(this)
        refreshView?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backHomeView -> {
                showExitAd()
            }

            // Same flow as refresh but with sorting on; unlike the first load in mode 3,
            // confirming here does not call stopVpn.
            R.id.sortView -> {
                val mode = MeanRepository.getMode()
                if (mode == null || mode != 3) {
                    loadingDialog = LoadingDialog(this)
                    loadingDialog!!.show()
                    getNodeList(true)
                } else {
                    nodeTestDialog = NodeTestDialog(this)
                    nodeTestDialog!!.setOnConfirmListener(object : NodeTestDialog.OnConfirmListener {
                        override fun onConfirm() {
                            loadingDialog = LoadingDialog(this@HomePageSelectActivity)
                            loadingDialog?.show()
                            getNodeList(true)
                        }
                    })
                    nodeTestDialog?.show()
                }
            }

            // Fetches again with new random pings and no sort, so the list goes back to server
            // order while the selected node keeps its index only when its noId is found.
            R.id.refreshView -> {
                val mode = MeanRepository.getMode()
                if (mode == null || mode != 3) {
                    loadingDialog = LoadingDialog(this)
                    loadingDialog!!.show()
                    getNodeList(false)
                } else {
                    nodeTestDialog = NodeTestDialog(this)
                    nodeTestDialog!!.setOnConfirmListener(object : NodeTestDialog.OnConfirmListener {
                        override fun onConfirm() {
                            loadingDialog = LoadingDialog(this@HomePageSelectActivity)
                            loadingDialog?.show()
                            getNodeList(false)
                        }
                    })
                    nodeTestDialog?.show()
                }
            }
        }
    }
}
