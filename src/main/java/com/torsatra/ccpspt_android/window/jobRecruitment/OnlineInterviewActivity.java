/*
 * Shows the signed-in user's online interview list in a paged ListView and lets the user cancel an
 * entry or tap it to log in to the AnyChat server. Each server call runs on its own background
 * thread and posts the result Map to one of three Handlers on the main thread: the first page,
 * later pages and deletion. Those handlers share the adapter, the page counter and the PageInfo,
 * and the first-page handler is what registers the click and scroll listeners. A row tap copies
 * the row's hidden TextView values, connects and logs in, and the SDK callback opens HallActivity
 * when login succeeds.
 */
package com.torsatra.ccpspt_android.window.jobRecruitment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.bussinesscenter.BussinessCenter;
import com.bairuitech.callcenter.HallActivity;
import com.bairuitech.callcenter.OnlineInterviewLoginActivity;
import com.bairuitech.util.ConfigEntity;
import com.bairuitech.util.ConfigService;
import com.torsatra.ccpspt_android.bean.PageInfo;
import com.torsatra.ccpspt_android.service.jobRecruitment.JobRecruitment;
import com.torsatra.ccpspt_android.serviceImp.jobRecruitmentImp.JobRecruitmentImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线面试列表
 */
public class OnlineInterviewActivity extends Activity implements
        OnScrollListener, AnyChatBaseEvent {
    /*
     * 变量定义
     */
    private SharedPreferences sp = null;
    /**
     * Holds the most recent page list from a query result; after the first load it is the same
     * list object the adapter shows, while later pages replace this reference and are copied item
     * by item into the adapter instead.
     */
    private List<Map<String, Object>> map_list = null;
    private ListView mListView = null;
    private MyAdapter myAdapter = null;
    private ProgressDialog progressdialog;
    /**
     * Index of the last row on screen, as worked out in onScroll; onScrollStateChanged compares it
     * with the adapter's last index to detect the bottom of the list.
     */
    private int visibleLastIndex = 0; // 最后的可视项索引

    /**
     * Count of rows on screen from the last onScroll call, used with visibleLastIndex to restore
     * the scroll position after a page is appended.
     */
    private int visibleItemCount; // 当前窗口可见项总数
    /**
     * Next page number to request; the first query asks for page 1 directly, and each successful
     * response increments this, so after the first load it is 2.
     */
    private int pageNum = 1;
    /**
     * Page size sent with every later-page request; the first query passes a literal 10 instead of
     * reading this field.
     */
    private int pageSize = 10;
    /**
     * Paging data from the latest successful response; only its total page count is read, to
     * decide whether another page exists.
     */
    private PageInfo pageInfo;
    /**
     * Set from the tapped row in MyOnItemClickListener; nothing else in this class reads it back.
     */
    private String zpqybh;// 招聘企业编号
    private String zpqymc;// 招聘企业名称

    // ---
    private AnyChatCoreSDK anychat;
    /**
     * Loaded in intParams; Login changes and saves it and reads the server ip and port from it, so
     * intParams must have run before any row tap.
     */
    private ConfigEntity configEntity;

    /*
     * 加载下一页数据
     */
    private Handler myHandler1 = new Handler() {
        // Handles each later page: it appends every returned map to the adapter, refreshes, then
        // scrolls so the previously first visible row stays on top; for example visibleLastIndex 9
        // and visibleItemCount 6 select row 4.
        public void handleMessage(Message msg) {
            progressdialog.cancel();
            if (null != msg.obj) {
                Map<String, Object> result = (Map<String, Object>) msg.obj;
                if (null != result && result.size() > 0) {
                    // F001 carries a Boolean success flag; on failure F002 holds the message
                    // shown. A null object or an empty map falls through to the generic error
                    // toasts below.
                    if ((Boolean) result.get("F001")) {
                        map_list = (List<Map<String, Object>>) result.get("F003");
                        pageInfo = (PageInfo) result.get("F004");
                        // Incremented only after a success, so a failed request leaves the same
                        // page to be asked for on the next scroll to the bottom.
                        pageNum = pageNum + 1;
                        int initialPointer = myAdapter.getCount();
                        for (int i = 0; i < map_list.size(); i++) {
                            myAdapter.addItem(map_list.get(i));
                        }
                        myAdapter.notifyDataSetChanged();
                        progressdialog.cancel();
                        mListView.setSelection(visibleLastIndex - visibleItemCount
                                + 1); // 设置选中项
                    } else {
                        Toast.makeText(OnlineInterviewActivity.this,
                                result.get("F002").toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(OnlineInterviewActivity.this, "在线面试 列表 信息查询 异常！",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(OnlineInterviewActivity.this, "在线面试 列表 信息查询 异常！",
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    /*
     * 首次查询结果处理
     */
    private Handler myHandler = new Handler() {
        // Handles the first page: it builds the adapter, attaches it to the ListView and only then
        // registers the click and scroll listeners, so the scroll callbacks never see a null
        // adapter or pageInfo.
        public void handleMessage(Message msg) {
            progressdialog.cancel();
            if (null != msg.obj) {
                Map<String, Object> result = (Map<String, Object>) msg.obj;
                if (null != result && result.size() > 0) {
                    // 查询正常
                    if ((Boolean) result.get("F001")) {
                        map_list = (List<Map<String, Object>>) result.get("F003");
                        pageInfo = (PageInfo) result.get("F004");
                        pageNum = pageNum + 1;
                        // The view-id array has 17 entries but the key array has 16, because
                        // ll_jujue at view index 13 has no key; from there on, view index i is
                        // filled from key index i-1, for example ac_roomid (view 14) from "F021".
                        MyAdapter myAdapter_temp = new MyAdapter(
                                OnlineInterviewActivity.this, map_list,
                                R.layout.jr_oi_list_listview_item, new int[]{
                                R.id.number_zpqybh, R.id.number_zpzwbh,
                                R.id.number_zpgrbh, R.id.number_grjlbh,
                                R.id.number_jltdbh, R.id.number_yymsbh,
                                R.id.tv_gsmc, R.id.tv_zwmc, R.id.tv_zwgs,
                                R.id.tv_zwcs, R.id.tv_zwxq, R.id.tv_mskssj,
                                R.id.tv_msjssj, R.id.ll_jujue, R.id.ac_roomid,
                                R.id.ac_qyid, R.id.ac_grid},
                                new String[]{"F001", "F002", "F003", "F004",
                                        "F005", "F006", "F103", "F203", "F221",
                                        "F253ZH", "F254ZH", "F011ZH", "F012ZH",
                                        "F021", "F022", "F023"});
                        myAdapter = myAdapter_temp;
                        mListView = (ListView) findViewById(R.id.zxms_listview);
                        mListView.setAdapter(myAdapter);
                        /*
                         * zxms_listview onclick
                         */
                        mListView
                                .setOnItemClickListener(new MyOnItemClickListener());

                        // The scroll listener is attached here, after pageInfo and myAdapter are
                        // set, because onScrollStateChanged dereferences both without checks.
                        mListView.setOnScrollListener(OnlineInterviewActivity.this);

                    } else {
                        Toast.makeText(OnlineInterviewActivity.this,
                                result.get("F002").toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(OnlineInterviewActivity.this, "在线面试 列表 信息 查询 异常！",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(OnlineInterviewActivity.this, "在线面试 列表 信息 查询 异常！",
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    /*
     * 删除在线面试信息
     */
    private Handler zxms_delete_myHandler = new Handler() {
        // Handles a delete result; the Bundle carries the id that was sent, so on success the
        // first adapter row whose F006 equals that id is removed and the list refreshed. A failure
        // shows the server message from F002.
        public void handleMessage(Message msg) {
            if (null != msg.obj) {
                Map<String, Object> result = (Map<String, Object>) msg.obj;
                if (null != result && result.size() > 0) {
                    // 删除失败
                    if (!((Boolean) result.get("F001"))) {
                        Toast.makeText(OnlineInterviewActivity.this,
                                result.get("F002").toString(), Toast.LENGTH_SHORT).show();
                    } else if (null != myAdapter && null != myAdapter.lm_data) {
                        // 刷新adpter
                        String yymsbh = msg.getData().getString("yymsbh");
                        for (int i = 0; i < myAdapter.lm_data.size(); i++) {
                            // processNullString guards against a missing F006 before the
                            // comparison; the id compared was taken from the row's number_yymsbh
                            // text, which getView fills from key F006, so the two match.
                            if (StringUtil.processNullString(
                                    myAdapter.lm_data.get(i).get("F006"))
                                    .toString().equals(yymsbh)) {
                                myAdapter.lm_data.remove(i);
                                break;
                            }
                        }
                        myAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(OnlineInterviewActivity.this, "在线面试 信息删除异常！",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(OnlineInterviewActivity.this, "在线面试 信息删除异常！",
                        Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * True only when initSdk created the SDK in this activity; onDestroy logs out and releases the
     * SDK only in that case.
     */
    private boolean bNeedRelease = false;

    /*
     * 初始化数据
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The list query is started before initSdk and intParams, but its result is handled on the
        // main thread only after onCreate returns, so the SDK and config exist before any row can
        // be tapped.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jr_oi);

        // 将activity压入内存中，方便以后销毁
        SystemApplication.getInstance().addActivity(this);

        // 实例化本地存储
        sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);

        // 正常查询
        zxmsQuery();

        // Creates and registers the SDK once; Login and onNewIntent use the anychat field without
        // a null check of their own, except the tag 52 branch.
        initSdk();
        // Loads the connection config that Login later reads and saves.
        intParams();
    }

    /*
     * 循环加载数据1
     *
     * @see
     * android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView
     * , int, int, int)
     */
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only records the visible window; loading is decided when the scroll stops, in
        // onScrollStateChanged.
        this.visibleItemCount = visibleItemCount;
        // Converts first visible position plus count into the last visible index, for example
        // first 4 and count 6 give 9.
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
    }

    /*
     * 循环加载数据2
     *
     * @see
     * android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android
     * .widget.AbsListView, int)
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 判断，如果滚动到底部
        int itemsLastIndex = myAdapter.getCount() - 1; // 数据集最后一项的索引
        // A page load happens only when scrolling has stopped and the last visible row is the
        // adapter's last row.
        int lastIndex = itemsLastIndex;
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                && visibleLastIndex == lastIndex) {

            // pageNum is the next page to fetch, so a load happens while it does not exceed the
            // total; with 2 total pages, pageNum 3 means both pages are loaded and the last-page
            // toast is shown.
            if (pageInfo.getTotalPageNum() >= pageNum) {
                // A new dialog replaces the field because myHandler1 cancels whatever
                // progressdialog refers to when the result comes back.
                progressdialog = new ProgressDialog(this);
                progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressdialog.setMessage("数据加载中...");
                progressdialog.show();
                new Thread() {
                    public void run() {
                        JobRecruitment jr = new JobRecruitmentImp();
                        // pageNum and pageSize are read on the worker thread when the request is
                        // built, and pageNum is only advanced later by myHandler1 on the main
                        // thread.
                        Map<String, Object> result = jr
                                .jobRecruitment201(SystemConstent.USER_ID,
                                        pageNum + "", pageSize + "");
                        Message msg = new Message();
                        msg.obj = result;
                        myHandler1.sendMessage(msg);
                    }
                }.start();
                Toast.makeText(OnlineInterviewActivity.this, "加载更多数据...",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(OnlineInterviewActivity.this, "已经是最后一页数据了！",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取显示数据
     *
     * @return
     */
    public List<Map<String, Object>> getData() {
        // Builds six fixed maps with keys F001 to F007 in memory with no server call; these keys
        // differ from the ones the adapter binds, so the method does not feed the list rendering.
        List<Map<String, Object>> r_map_list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map_t = new HashMap<String, Object>();
        map_t.put("F001", "中国建筑股份有限公司");
        map_t.put("F002", "高级工程师"); // 字典
        map_t.put("F003", "4000-5000元/月");
        map_t.put("F004", "郑州市"); // 字典
        map_t.put("F005", "金水区"); // 字典
        map_t.put("F006", "2015-01-20");
        map_t.put("F007", "07:30-08:30"); // 字典
        r_map_list.add(map_t);
        // ---
        Map<String, Object> map_t1 = new HashMap<String, Object>();
        map_t1.put("F001", "中国建筑股份有限公司1");
        map_t1.put("F002", "高级工程师1"); // 字典
        map_t1.put("F003", "4000-50001元/月");
        map_t1.put("F004", "郑州市1"); // 字典
        map_t1.put("F005", "金水区1"); // 字典
        map_t1.put("F006", "2015-01-20");
        map_t1.put("F007", "07:30-08:30"); // 字典
        r_map_list.add(map_t1);
        // ---
        Map<String, Object> map_t2 = new HashMap<String, Object>();
        map_t2.put("F001", "中国建筑股份有限公司1");
        map_t2.put("F002", "高级工程师1"); // 字典
        map_t2.put("F003", "4000-50001元/月");
        map_t2.put("F004", "郑州市1"); // 字典
        map_t2.put("F005", "金水区1"); // 字典
        map_t2.put("F006", "2015-01-20");
        map_t2.put("F007", "07:30-08:30"); // 字典
        r_map_list.add(map_t2);
        // ---
        Map<String, Object> map_t3 = new HashMap<String, Object>();
        map_t3.put("F001", "中国建筑股份有限公司1");
        map_t3.put("F002", "高级工程师1"); // 字典
        map_t3.put("F003", "4000-50001元/月");
        map_t3.put("F004", "郑州市1"); // 字典
        map_t3.put("F005", "金水区1"); // 字典
        map_t3.put("F006", "2015-01-20");
        map_t3.put("F007", "07:30-08:30"); // 字典
        r_map_list.add(map_t3);
        // ---
        Map<String, Object> map_t4 = new HashMap<String, Object>();
        map_t4.put("F001", "中国建筑股份有限公司1");
        map_t4.put("F002", "高级工程师1"); // 字典
        map_t4.put("F003", "4000-50001元/月");
        map_t4.put("F004", "郑州市1"); // 字典
        map_t4.put("F005", "金水区1"); // 字典
        map_t4.put("F006", "2015-01-20");
        map_t4.put("F007", "07:30-08:30"); // 字典
        r_map_list.add(map_t4);
        // ---
        Map<String, Object> map_t5 = new HashMap<String, Object>();
        map_t5.put("F001", "中国建筑股份有限公司1");
        map_t5.put("F002", "高级工程师1"); // 字典
        map_t5.put("F003", "4000-50001元/月");
        map_t5.put("F004", "郑州市1"); // 字典
        map_t5.put("F005", "金水区1"); // 字典
        map_t5.put("F006", "2015-01-20");
        map_t5.put("F007", "07:30-08:30"); // 字典
        r_map_list.add(map_t5);

        // The list is a new ArrayList on each call, so callers may change it freely.
        return r_map_list;

    }

    /**
     * 在线面试 信息查询 查询求职者创建的在线面试信息
     */
    public void zxmsQuery() {
        /*
         * 使用线程的目的就是为了 ，使该方法调用不阻塞系统 回调方式是为了得到返回的消息
         */
        progressdialog = new ProgressDialog(this); // 创建ProgressDialog对象
        // The spinner stays up until myHandler cancels it, whether the query succeeds or fails.
        progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置进度条的形式为圆形转动的进度条
        progressdialog.setMessage("信息加载中，请稍后..."); // 设置ProgressDialog提示信息
        progressdialog.show(); // 显示进度条
        new Thread() {
            public void run() {
                JobRecruitment jr = new JobRecruitmentImp();
                // Runs the network request off the main thread and always asks for page 1 with 10
                // rows, whatever pageNum currently holds.
                Map<String, Object> result = jr.jobRecruitment201(
                        SystemConstent.USER_ID, 1 + "", 10 + ""); // 正常查询
                Message msg = new Message();
                msg.obj = result;
                // A null result from the service still arrives as a message with a null obj, which
                // myHandler reports with the generic error toast.
                myHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * 删除在线面试信息
     */
    public void zxms_delete(String zxmsbh) {
        /*
         * 使用线程的目的就是为了 ，使该方法调用不阻塞系统 回调方式是为了得到返回的消息
         */
        final String zxmsbh_f = zxmsbh;
        // No progress dialog is shown for deletion, and zxms_delete_myHandler does not touch
        // progressdialog.
        new Thread() {
            public void run() {
                JobRecruitment jr = new JobRecruitmentImp();
                Map<String, Object> result = jr.jobRecruitment202(zxmsbh_f);
                Message msg = new Message();
                msg.obj = result;
                Bundle data = new Bundle();
                // The id sent to the server travels with the message so the handler knows which
                // row to remove locally.
                data.putString("yymsbh", zxmsbh_f);
                msg.setData(data);
                zxms_delete_myHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Binds each map in lm_data to one row layout through two parallel arrays of view ids and map
     * keys, which are not aligned past view index 13.
     */
    private class MyAdapter extends BaseAdapter {
        /*
         * 变量定义
         */
        private LayoutInflater mInflater;
        /**
         * Shared with the activity: zxms_delete_myHandler removes rows from this list directly and
         * addItem appends to it.
         */
        private List<Map<String, Object>> lm_data; // 返回数据的数据列表
        private int layout_resource; // layout布局
        private int item_resource[]; // 值对应的id
        private String item_column[]; // 集合对应的列

        /**
         * 初始化填充适配器
         */
        public MyAdapter(Context context) {
            // Leaves lm_data null, so getCount returns 0 and getView binds no values.
            this.mInflater = LayoutInflater.from(context);
        }

        /**
         * 适配器构造函数
         */
        public MyAdapter(Context context, List<Map<String, Object>> lm_data,
                         int layout_resource, int item_resource[], String item_column[]) {
            this.mInflater = LayoutInflater.from(context);
            this.lm_data = lm_data;
            this.layout_resource = layout_resource;
            this.item_resource = item_resource;
            this.item_column = item_column;
        }

        /**
         * 返回ListView Item条目总数
         */
        public int getCount() {
            // A null list counts as empty rather than failing.
            return lm_data != null ? lm_data.size() : 0;
        }

        /**
         * 返回ListView Item
         */
        public Object getItem(int position) {

            // Returns null when there is no list, but an out-of-range position on a non-null list
            // is passed straight to List.get.
            return lm_data != null ? lm_data.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the click listener works from the row view it is given,
            // not from the id argument.
            return 0;
        }

        /**
         * 显示数据
         */
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            final ViewHolder holder;
            // Any recycled view is discarded and a new row is inflated on every call, so each row
            // gets its own ViewHolder and its own cancel listener.
            convertView = null;
            convertView = mInflater.inflate(layout_resource, null); // 参数1，布局的转载器
            // Alternates two background colors by position parity: even positions such as 0 are
            // white, odd ones such as 1 use the other color.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                convertView.setBackgroundColor(Color.parseColor("#eff8fd"));
            }

            holder = new ViewHolder();
            // Views are looked up by position in item_resource, so that array must keep the order
            // given in myHandler; the comments name the key each view shows.
            holder.number_zpqybh = (TextView) convertView
                    .findViewById(item_resource[0]);// 招聘企业编号
            holder.number_zpzwbh = (TextView) convertView
                    .findViewById(item_resource[1]);// 招聘职位编号
            holder.number_zpgrbh = (TextView) convertView
                    .findViewById(item_resource[2]);
            holder.number_grjlbh = (TextView) convertView
                    .findViewById(item_resource[3]);// 求职者个人简历编号
            holder.number_jltdbh = (TextView) convertView
                    .findViewById(item_resource[4]);// 简历投递编号
            holder.number_yymsbh = (TextView) convertView
                    .findViewById(item_resource[5]);// 预约面试编号
            holder.tv_gsmc = (TextView) convertView
                    .findViewById(item_resource[6]);// F103：公司名称
            holder.tv_zwmc = (TextView) convertView
                    .findViewById(item_resource[7]);// F203：职位名称
            holder.tv_zwgs = (TextView) convertView
                    .findViewById(item_resource[8]);// F221：职位概述
            holder.tv_zwcs = (TextView) convertView
                    .findViewById(item_resource[9]);// F253ZH
            holder.tv_zwxq = (TextView) convertView
                    .findViewById(item_resource[10]);// F254ZH
            holder.tv_mskssj = (TextView) convertView
                    .findViewById(item_resource[11]);// F011：面试开始时间
            holder.tv_msjssj = (TextView) convertView
                    .findViewById(item_resource[12]);// F012：面试结束时间

            holder.ll_jujue = (LinearLayout) convertView
                    .findViewById(item_resource[13]);// 取消本次在线面试
            holder.ac_roomid = (TextView) convertView
                    .findViewById(item_resource[14]);// F021：ACRoomID
            holder.ac_qyid = (TextView) convertView
                    .findViewById(item_resource[15]);// F022：招聘企业编号
            holder.ac_grid = (TextView) convertView
                    .findViewById(item_resource[16]);// F023：求职者个人编号
            // The tag is set but this class does not read it back, since views are never reused
            // here.
            convertView.setTag(holder);

            // 获取数据
            if (null != lm_data) {
                // Each text goes through processNullString before toString, so a missing key does
                // not throw here.
                holder.number_zpqybh
                        .setText(StringUtil.processNullString(
                                lm_data.get(position).get(item_column[0]))
                                .toString());
                holder.number_zpzwbh
                        .setText(StringUtil.processNullString(
                                lm_data.get(position).get(item_column[1]))
                                .toString());
                holder.number_zpgrbh
                        .setText(StringUtil.processNullString(
                                lm_data.get(position).get(item_column[2]))
                                .toString());
                holder.number_grjlbh
                        .setText(StringUtil.processNullString(
                                lm_data.get(position).get(item_column[3]))
                                .toString());
                holder.number_jltdbh
                        .setText(StringUtil.processNullString(
                                lm_data.get(position).get(item_column[4]))
                                .toString());
                holder.number_yymsbh
                        .setText(StringUtil.processNullString(
                                lm_data.get(position).get(item_column[5]))
                                .toString());
                holder.tv_gsmc
                        .setText(StringUtil.processNullString(
                                lm_data.get(position).get(item_column[6]))
                                .toString());
                holder.tv_zwmc
                        .setText(StringUtil.processNullString(
                                lm_data.get(position).get(item_column[7]))
                                .toString());
                holder.tv_zwgs
                        .setText(StringUtil.processNullString(
                                lm_data.get(position).get(item_column[8]))
                                .toString());
                holder.tv_zwcs
                        .setText(StringUtil.processNullString(
                                lm_data.get(position).get(item_column[9]))
                                .toString());
                holder.tv_zwxq
                        .setText(StringUtil.processNullString(
                                lm_data.get(position).get(item_column[10]))
                                .toString());
                holder.tv_mskssj
                        .setText(StringUtil.processNullString(
                                lm_data.get(position).get(item_column[11]))
                                .toString());
                holder.tv_msjssj
                        .setText(StringUtil.processNullString(
                                lm_data.get(position).get(item_column[12]))
                                .toString());

                // 点击取消本次面试
                holder.ll_jujue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(
                                OnlineInterviewActivity.this);
                        dialog.setTitle("温馨提示");
                        dialog.setMessage("确定要取消本次在线面试吗?");
                        // Only the confirm button starts a deletion, and the row is removed only
                        // after the server reports success.
                        dialog.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface arg0,
                                                        int arg1) {
                                        // 删除在线面试信息
                                        zxms_delete(holder.number_yymsbh
                                                .getText().toString());
                                    }
                                });
                        // The cancel button does nothing beyond closing the dialog.
                        dialog.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface arg0,
                                                        int arg1) {

                                    }
                                });
                        dialog.show();
                    }
                });

                // Key indexes here are one lower than the view indexes because ll_jujue at view
                // index 13 takes no value.
                holder.ac_roomid
                        .setText(StringUtil.processNullString(
                                lm_data.get(position).get(item_column[13]))
                                .toString());
                holder.ac_qyid
                        .setText(StringUtil.processNullString(
                                lm_data.get(position).get(item_column[14]))
                                .toString());
                holder.ac_grid
                        .setText(StringUtil.processNullString(
                                lm_data.get(position).get(item_column[15]))
                                .toString());
            }

            return convertView;
        }

        /**
         * 动态添加数据
         */
        public void addItem(Map<String, Object> item) {
            // Appends to the shared lm_data; the caller must call notifyDataSetChanged afterwards,
            // as myHandler1 does once per page.
            lm_data.add(item);
        }
    }

    /**
     * MyOnItemClickListener zxms_listview onclick
     */
    private class MyOnItemClickListener implements
            android.widget.AdapterView.OnItemClickListener {
        /**
         * Reads every value from the tapped row's hidden TextViews rather than from lm_data, so it
         * depends on getView having filled those views.
         */
        public void onItemClick(AdapterView<?> arg0, View view, int position,
                                long arg3) {

            // 跳转页面
            Intent onLine = new Intent().setClass(
                    OnlineInterviewActivity.this,
                    OnlineInterviewLoginActivity.class);

            // 获取招聘企业编号/公司名称
            TextView number_zpqybh = (TextView) view
                    .findViewById(R.id.number_zpqybh);
            // The texts are the processNullString results getView put in the row, taken before any
            // server data is reread.
            String zpqybh = number_zpqybh.getText().toString();
            TextView tv_gsmc = (TextView) view.findViewById(R.id.tv_gsmc);
            String zpqymc = tv_gsmc.getText().toString();

            // 公司名称
            OnlineInterviewActivity.this.zpqybh = zpqybh;
            OnlineInterviewActivity.this.zpqymc = zpqymc;

            TextView number_zpzwbh = (TextView) view
                    .findViewById(R.id.number_zpzwbh);
            String zpzwbh = number_zpzwbh.getText().toString();

            TextView number_zpgrbh = (TextView) view
                    .findViewById(R.id.number_zpgrbh);
            String zpgrbh = number_zpgrbh.getText().toString();

            TextView number_grjlbh = (TextView) view
                    .findViewById(R.id.number_grjlbh);
            String grjlbh = number_grjlbh.getText().toString();

            TextView number_jltdbh = (TextView) view
                    .findViewById(R.id.number_jltdbh);
            String jltdbh = number_jltdbh.getText().toString();

            TextView number_yymsbh = (TextView) view
                    .findViewById(R.id.number_yymsbh);
            String yymsbh = number_yymsbh.getText().toString();

            TextView ac_roomid = (TextView) view.findViewById(R.id.ac_roomid);
            String roomid = ac_roomid.getText().toString();
            TextView ac_qyid = (TextView) view.findViewById(R.id.ac_qyid);
            String qyid = ac_qyid.getText().toString();
            TextView ac_grid = (TextView) view.findViewById(R.id.ac_grid);
            String grid = ac_grid.getText().toString();

            // 向下一个activity传递数据
            onLine.putExtra("zpqybh", zpqybh); // zpqybh
            // Every extra is a String copied from a row TextView; the extra named zpzwmc holds the
            // company name text, not a position name.
            onLine.putExtra("zpzwbh", zpzwbh); // zpzwbh
            onLine.putExtra("zpgrbh", zpgrbh); // zpgrbh
            onLine.putExtra("grjlbh", grjlbh); // grjlbh
            onLine.putExtra("jltdbh", jltdbh); // jltdbh
            onLine.putExtra("yymsbh", yymsbh); // yymsbh
            onLine.putExtra("roomid", roomid); // roomid
            onLine.putExtra("qyid", qyid); // qyid
            onLine.putExtra("grid", grid); // grid
            onLine.putExtra("zpzwmc", zpqymc); // zpqymc

            /*
             * 设置anychat
             */
            SystemConstent.TEMP_DATA_1 = qyid; // 招聘企业id
            SystemConstent.TEMP_DATA_2 = zpqymc; // 招聘企业名称

            /*
             * 登录在线面试系统
             */
            Login();
        }
    }

    /**
     * Plain holder for one row's views; getView creates a new one per call and the cancel listener
     * captures it.
     */
    public final class ViewHolder {
        public TextView number_zpqybh;
        public TextView number_zpzwbh;
        public TextView number_zpgrbh;
        public TextView number_grjlbh;
        public TextView number_jltdbh;
        public TextView number_yymsbh;
        public TextView tv_gsmc;
        public TextView tv_zwmc;
        public TextView tv_zwgs;
        public TextView tv_zwcs;
        public TextView tv_zwxq;
        public TextView tv_mskssj;
        public TextView tv_msjssj;
        public LinearLayout ll_jujue;
        public TextView ac_roomid;
        public TextView ac_qyid;
        public TextView ac_grid;
    }

    /**
     * 接收onNewIntent所过来的值
     */
    protected void onNewIntent(Intent intent) {
        // The INTENT extra defaults to 52, so an intent without it takes the first branch.
        super.onNewIntent(intent);

        int tag = intent.getIntExtra("INTENT", 52);

        // Tag 52 logs out only when the SDK exists, tag 51 logs out without that check, and other
        // values do nothing; both branches register this activity again as the SDK's event
        // receiver.
        if (tag == 52) {
            if (anychat != null) {
                anychat.Logout();
                anychat.SetBaseEvent(this);
            }

        } else if (tag == 51) {

            anychat.Logout();
            anychat.SetBaseEvent(this);

        }
    }

    /**
     * 恢复
     */
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 停止
     */
    protected void onStop() {
        super.onStop();
    }

    /**
     * 初始化SDK
     */
    private void initSdk() {
        // The null check keeps one SDK per activity instance; the event receiver is set before
        // InitSDK.
        if (anychat == null) {
            anychat = new AnyChatCoreSDK();
            anychat.SetBaseEvent(this);
            anychat.InitSDK(Build.VERSION.SDK_INT, 0);
            // Marks that this activity owns the SDK, so onDestroy logs out and releases it.
            bNeedRelease = true;
        }

    }

    /**
     * 初始化参数
     */
    protected void intParams() {

        // 配置文件
        configEntity = ConfigService.LoadConfig(this);
        // 初始化业务中心
        BussinessCenter.getBussinessCenter();
    }

    /**
     * 登录在线面试系统
     */
    private void Login() {
        // Clears the save-name-and-password flag and writes the config back before each connection
        // attempt.
        configEntity.IsSaveNameAndPw = false;
        ConfigService.SaveConfig(OnlineInterviewActivity.this, configEntity);
        /**
         * 设置服务IP
         */
        anychat.Connect(configEntity.ip, configEntity.port);
        /**
         * 发起登录
         */
        anychat.Login(SystemConstent.USER_ID, "123");
    }

    /**
     * anychat连接信息处理
     */
    @Override
    public void OnAnyChatConnectMessage(boolean bSuccess) {
        // Only failure is reported; a successful connection needs no action because the login
        // result follows.
        if (!bSuccess) {
            Toast.makeText(OnlineInterviewActivity.this, "服务器连接失败！",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * anychat登录信息处理
     *
     * @param dwUserId
     * @param dwErrorCode
     */
    @Override
    public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
        // Error code 0 stores the SDK user id and the app user id in BussinessCenter's static
        // fields before opening HallActivity, so that screen can read them.
        if (dwErrorCode == 0) {
            BussinessCenter.selfUserId = dwUserId;
            BussinessCenter.selfUserName = SystemConstent.USER_ID;

            Intent intent = new Intent();
            intent.setClass(OnlineInterviewActivity.this, HallActivity.class);
            startActivity(intent);

        } else {

            // Only code 200 shows a toast; every other non-zero code is ignored without feedback.
            if (dwErrorCode == 200) {
                Toast.makeText(OnlineInterviewActivity.this, "在线面试系统登录失败！",
                        Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * The remaining SDK callbacks are required by AnyChatBaseEvent and have no effect in this
     * activity.
     */
    @Override
    public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {

    }

    @Override
    public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {

    }

    @Override
    public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {

    }

    @Override
    public void OnAnyChatLinkCloseMessage(int dwErrorCode) {

    }

    /**
     * 释放资源
     */
    protected void onDestroy() {
        // The SDK is released only if this activity created it; the business center data is
        // cleared on every destroy.
        super.onDestroy();
        if (bNeedRelease && anychat != null) {
            anychat.Logout();
            anychat.Release();
        }
        BussinessCenter.getBussinessCenter().realseData();
    }


    /**
     * 返回
     */
    public void back_onClick(View view) {
        // Linked to a view click handler by its public signature with a View parameter; it closes
        // the screen.
        this.finish();
    }

    /**
     * 按钮操作
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed after finishing the activity; every other key falls through to the
        // default handling.
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

}
