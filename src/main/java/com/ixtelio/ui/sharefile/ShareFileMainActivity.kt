/*
 * Shows shared folders as a horizontal strip of folder names above a ViewPager with one fragment
 * per folder. onCreate wires the back, recycle and downloaded buttons, sets up the strip's layout,
 * fetches the folder list and requests storage permission. setTitles builds both adapters from the
 * same folder list, so a strip index and a page index name the same folder. A page change pushes
 * the selected index into TitleAdapter and scrolls the strip; tapping a title moves the pager,
 * which then fires that same page listener.
 */
package com.ixtelio.ui.sharefile

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.ixtelio.R
import com.ixtelio.app.BaseActivity
import com.ixtelio.bean.ShareFileTitleBean
import com.ixtelio.net.OnCallbackListener
import com.ixtelio.net.Subscribe.ShareFileSubscribe
import com.ixtelio.utils.IToast

class ShareFileMainActivity : BaseActivity() {
    var fragments: ArrayList<Fragment> = ArrayList()
    var titleAdapter: TitleAdapter? = null
    val PERMISSIONS_STORAGE = arrayOf(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_sharefile)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_recycle).setOnClickListener { ShareFileRecycleActivity.launch(this, "0", "") }
        findViewById<TextView>(R.id.tv_downloaded).setOnClickListener{
            DownloadListActivity.start(this)
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_sharefile)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The folders arrive through a callback, so the strip and pager stay empty until onSuccess
        // calls setTitles.
        getData()
        getDownloadPermission()
    }

    fun getDownloadPermission() {
        val permissionStr = Manifest.permission.WRITE_EXTERNAL_STORAGE
        val permission1Str = Manifest.permission.READ_EXTERNAL_STORAGE
        val per = ActivityCompat.checkSelfPermission(this, permissionStr)
        val per1 = ActivityCompat.checkSelfPermission(this, permission1Str)
        // Both permissions are requested together when either one is missing; when both are
        // already granted nothing is asked.
        if (per != PackageManager.PERMISSION_GRANTED ||
                per1 != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_DOWNLOAD)
        }
    }

    fun getData() {
        ShareFileSubscribe.getVisibleData("0", object : OnCallbackListener<ShareFileTitleBean> {
            override fun onSuccess(result: ShareFileTitleBean) {
                setTitles(result.data.folder)
            }

            // On failure only a toast is shown, so the screen keeps no pages.
            override fun onFault(errorCode: Int, errorMsg: String?) {
                IToast.err(errorMsg)
            }

        })
    }

    fun setTitles(folders: List<ShareFileTitleBean.DataDTO.FolderDTO>) {
        val vp = findViewById<ViewPager>(R.id.vp_sharefile)
        titleAdapter = TitleAdapter(folders, vp)
        findViewById<RecyclerView>(R.id.recycler_sharefile).adapter = titleAdapter
        // Fragments are added in folder order, which keeps pager page n matched to strip row n.
        for (item in folders) {
            fragments.add(ShareFolderFragment(item.id, item.folderName))
        }
        val viewPager: ViewPager = findViewById(R.id.vp_sharefile)
        viewPager.adapter = VpAdapter(supportFragmentManager, fragments)
        // The pager keeps up to three pages on each side of the current one alive instead of
        // rebuilding them on every swipe.
        viewPager.offscreenPageLimit = 3
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }

            // For example, swiping to page 2 sets selPosition to 2, rebinds the rows so only row 2
            // is underlined in the theme colour, and scrolls the strip to that row.
            override fun onPageSelected(position: Int) {
                titleAdapter?.changePos(position)
                findViewById<RecyclerView>(R.id.recycler_sharefile).smoothScrollToPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * FragmentPagerAdapter hands back the fragment instances from the list; fm!! throws if no
     * manager is passed.
     */
    class VpAdapter(fm: FragmentManager?, var fragments: List<Fragment>) :
            FragmentPagerAdapter(fm!!) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    inner class TitleAdapter(private val titles: List<ShareFileTitleBean.DataDTO.FolderDTO?>?, val vp : ViewPager) :
            RecyclerView.Adapter<TitleAdapter.TitleHolder>() {
        /**
         * Returns an empty string when the list, the entry or its id is null.
         */
        fun getClassId(position: Int): String {
            val id=titles?.get(position)?.id
            return id?:""
        }
        var selPosition=0
        /**
         * Rebinds every row rather than only the old and new selections, which is simple but
         * redraws the whole strip.
         */
        fun changePos(p : Int){
            selPosition=p
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleHolder {
            return TitleHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_sharefile_title, parent, false)
            )
        }

        override fun onBindViewHolder(holder: TitleHolder, position: Int) {
            holder.title.text = titles?.get(position)?.folderName ?: ""
            // The hidden underline uses INVISIBLE, not GONE, so it keeps its space and rows don't
            // change height when the selection moves.
            if (selPosition==position){
                holder.line.visibility=View.VISIBLE
                holder.title.setTextColor(resources.getColor(R.color.theme_color))
            }else{
                holder.title.setTextColor(resources.getColor(R.color.black))
                holder.line.visibility=View.INVISIBLE
            }
            // A tap only moves the pager; the highlight changes later, when onPageSelected calls
            // changePos.
            holder.itemView.setOnClickListener {
                vp.setCurrentItem(position, true)
            }
        }

        override fun getItemCount(): Int {
            return titles?.size ?: 0
        }

        inner class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val title: TextView = itemView.findViewById(R.id.tv_sharefile)
            val line: View = itemView.findViewById(R.id.view_sharefile)
        }
    }

    companion object {
        /**
         * Request code passed with the storage permission request, so its result can be told apart
         * from others.
         */
        const val REQUEST_DOWNLOAD =1311
        fun launch(context: Context) {
            context.startActivity(Intent(context, ShareFileMainActivity::class.java))
        }
    }
}
