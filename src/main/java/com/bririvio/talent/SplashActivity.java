/*
 * Shows the splash screen and refreshes cached dictionary lists while it waits. For each category
 * key it posts to the dictionary API unless the processed file exists and was requested today. It
 * saves the raw reply, parses it with Gson, rebuilds the flat list into a tree by parent id and
 * writes that tree as JSON to the cache directory. After three seconds it opens the index or help
 * screen, starts the news box service and finishes.
 */
package com.bririvio.talent;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.itotem.android.utils.LogUtil;
import com.bririvio.personal.server.GetNewsBoxServer;
import com.bririvio.personal.server.PushService;
import com.bririvio.talent.activity.HelpActivity;
import com.bririvio.talent.activity.IndexActivity;
import com.bririvio.talent.bean.BaseDataBean;
import com.bririvio.talent.bean.BaseListDataBean;
import com.bririvio.talent.bean.CascadeBean;
import com.bririvio.talent.net.NI;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.test.interface_.TestInterfaceActivity;
import com.bririvio.talent.test.listview_anim.TestListViewAnimActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * @desc 欢迎页
 */
public class SplashActivity extends TalentBaseActivity {


    private static final String TAG = "** SplashActivity ** ";
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 200;

    /**
     * Cache directory for the dictionary JSON files. It is set in initData before any download
     * starts and is read by the background writer threads.
     */
    private File cacheFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate because the base onCreate runs initView,
        // initData and setListener, which may need the views.
        setContentView(R.layout.ac_splash);
        super.onCreate(savedInstanceState);

        startService(new Intent(this, PushService.class));

    }

    /**
     * 加载视图布局相关
     */
    @Override
    protected void initView() {
    }

    /**
     * 加载数据相关内容
     */
    @Override
    protected void initData() {

        // After 3 s, opens IndexActivity if the help screen was already shown, otherwise
        // HelpActivity as first run, unless the user has left the splash with back. The
        // dictionary downloads started below are not waited for.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }

               if(spUtil.getBoolean("is_show_help", false)){
                    startActivity(new Intent(mContext, IndexActivity.class));
                }else{
                    startActivity(new Intent(mContext, HelpActivity.class).putExtra("isInit", true));
                }


                Intent intent = new Intent(mContext, GetNewsBoxServer.class);
                startService(intent);

                finish();
            }
        }, 3000);

        // The directory must exist before any writer thread opens a file in it.
        cacheFile = getCacheDir();
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }

        // Each key is downloaded on its own and has three uses: it is sent as cartid, it names the
        // cache files, and it names the ListDataDate<key> preference.
        final String[] types = {
                Constant.CERTIFICATE
                , Constant.KIND
                , Constant.COMPANY_SCALE
                , Constant.INDUSTRY
                , Constant.JOB_FUNCTION
                , Constant.EDU_CATION
                , Constant.COUNTRY
                , Constant.MONTY_PAY
                , Constant.EDU_LEVEL
        };

        for (final String s : types) {
            if (!isDataExist(s) || !isToday(s)) { //如果文件大小为0，表示没有这个文件或为数空；不是同一天重新下载
                // The date is stamped when the request is sent, not when it succeeds. A failed
                // download still leaves the tree file missing, so isDataExist triggers a retry on
                // the next launch.
                spUtil.putString("ListDataDate" + s, String.valueOf(DateTime.now().getMillis()));
                ParamsHashMap paramsHashMap = new ParamsHashMap();
                paramsHashMap.putParams("cartid", s);
                asyncHttpClient.post(mContext, NI.Talent_Api_Dic, paramsHashMap.getParams(), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(final String content) {
                        // Writing files and parsing run on a new thread instead of inside the
                        // response callback.
                        new Thread() {
                            @Override
                            public void run() {

                                LogUtil.e(TAG + s + "result = " + content);
                                //保存服务器返回的原来的json文件
                                // The raw response goes to "*.server.json". Only the processed
                                // "list_type_<type>.json" is checked by isDataExist.
                                try (FileOutputStream fos = new FileOutputStream(new File(cacheFile, "list_type_" + s + ".server.json"))) {
                                    fos.write(content.getBytes());
                                    fos.flush();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // This instance is replaced by the Gson result. On a parse error
                                // the thread returns, so only the raw file is written for this
                                // type.
                                BaseDataBean<BaseListDataBean<CascadeBean>> cvb = new BaseDataBean<BaseListDataBean<CascadeBean>>();
                                Type type = new TypeToken<BaseDataBean<BaseListDataBean<CascadeBean>>>() {
                                }.getType();
                                try {
                                    cvb = new Gson().fromJson(content, type);
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    return;
                                }

                                // 空的返回内容解析结果为null
                                if (cvb == null || cvb.getData() == null || cvb.getData().getList() == null) {
                                    return;
                                }

                                // Each type's thread writes only its own files, so the threads do
                                // not share output.
                                disposalData(s, cvb.getData().getList());
                            }
                        }.start();

                    }
                });
            }
        }

    }

    /**
     * 设置各种监听事件
     */
    @Override
    protected void setListener() {

    }

    /**
     * Handles the splash layout's buttons: open the index, open test screens, start system video
     * capture, or open a share chooser.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnStartApp:
                startActivity(new Intent(mContext, IndexActivity.class));
                break;
            case R.id.btnVideo:
                startActivity(new Intent(mContext, TestInterfaceActivity.class));
                break;
            case R.id.btnSysVideo:
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

                // create a file to save the video in specific folder (this works
                // for video only)
                Uri fileUri = Uri.fromFile(new File("/sdcard/sys_video.mp4"));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

                // Quality 1 asks for high quality, and the limit below caps the recording at 20
                // seconds.
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 20);//时长 秒
                intent.putExtra("android.intent.extra.focus", true);
                intent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                intent.putExtra("android.intent.extra.showActionIcons", true);

                // The result comes back through onActivityResult with this request code.
                startActivityForResult(intent,
                        CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
                break;
            case R.id.btnShareTest:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "talent share");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "I would like to share this with you...");//好友收到的信息
                // The chooser uses the activity title as its heading.
                startActivity(Intent.createChooser(sendIntent, getTitle()));
                break;
            case R.id.btnListViewTest:
                startActivity(new Intent(mContext,TestListViewAnimActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否是同一天
     * @param type
     * @return
     */
    private boolean isToday(String type) {

        // The default "0" parses as epoch 0, which is never today, so a type that was never
        // stamped is always downloaded.
        String dateStr = spUtil.getString("ListDataDate" + type, "0");
        DateTime d1 = new DateTime(Long.parseLong(dateStr));
        DateTime d2 = DateTime.now();
        // Compares calendar days in the device's default time zone, so 23:59 and 00:01 on the next
        // day count as different days.
        return (d1.getYear() == d2.getYear() && d1.getMonthOfYear() == d2.getMonthOfYear() && d1.getDayOfMonth() == d2.getDayOfMonth());

    }

    /**
     * 判断文件长度是否为0，为0则重新下载
     *
     * @param type
     */
    private boolean isDataExist(String type) {
        File file = new File(cacheFile, "list_type_" + type + ".json");
        // File.length returns 0 for a missing file as well as an empty one, so both count as
        // absent.
        return 0 != file.length();
    }

    /**
     * 对获取的数据进行处理，并保存到本地json文件
     *
     * @param temp
     */
    private void disposalData(String type, ArrayList<CascadeBean> temp) {

        // The copy is shallow: the beans are shared, and iterationData replaces their di_list in
        // place.
        ArrayList<CascadeBean> t = (ArrayList<CascadeBean>) temp.clone();
        ArrayList<CascadeBean> jsonList = new ArrayList<CascadeBean>();
        // Roots are the items whose Di_Pid equals "0". For example, items (id 1, pid 0), (id 2,
        // pid 1) and (id 3, pid 0) become [1 with child 2, 3].
        String parentId = "0";
        iterationData(parentId, t, jsonList);

        // Overwrites any earlier tree file for this type.
        try (FileOutputStream fos = new FileOutputStream(new File(cacheFile, "list_type_" + type + ".json"))) {
            Gson gson = new Gson();
            fos.write(gson.toJson(jsonList).getBytes());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written tree is removed, so that isDataExist asks for it again.
            new File(cacheFile, "list_type_" + type + ".json").delete();
        }
    }

    private int testDataNum(ArrayList<CascadeBean> jsons) {
        int i = 0;
        for (CascadeBean j : jsons) {
            i++;
            if (j.getDi_list() != null && j.getDi_list().size() != 0) {
                i += testDataNum(j.getDi_list());
            }
        }
        return i;
    }

    /**
     * 递归地从temp中移除jsons中的所有节点
     *
     * @param jsons
     */
    private void disposalData2(ArrayList<CascadeBean> jsons, ArrayList<CascadeBean> temp) {
        for (CascadeBean j : jsons) {
            if (j.getDi_list().size() != 0) {
                disposalData2(j.getDi_list(), temp);
            }
            temp.remove(j);
        }
    }

    /**
     * 递归拼接方法
     *
     * @param parentId
     * @param temp
     */
    private void iterationData(String parentId, ArrayList<CascadeBean> temp, ArrayList<CascadeBean> jsons) {

        // Each level rescans the whole list. A node's children are every item whose Di_Pid equals
        // that node's Di_id, kept in list order. Items whose parent chain never reaches "0" are
        // left out.
        for (CascadeBean c : temp) {
            if (parentId.equals(c.getDi_Pid())) {
                ArrayList<CascadeBean> cs = new ArrayList<CascadeBean>();
                iterationData(c.getDi_id(), temp, cs);
                // Because the bean itself is changed, it carries its children when jsonList is
                // serialized.
                c.setDi_list(cs);
                jsons.add(c);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK, each request code shows the returned URI in a long toast.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "Image saved to:\n" +
                        data.getData(), Toast.LENGTH_LONG).show();
            }
        }
        if (requestCode == CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "Video saved to:\n" +
                        data.getData(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
