/*
 * Shows the user's profile (avatar, nickname, birth date shown as age, and sex) and sends edits of
 * each to the server. initViews sets today as the date picker's start and fetches the profile
 * through loadDatas. It also refetches whenever a ChangeNickEvent arrives on RxBus. Each sex, date
 * or avatar edit posts to IUserPersonApi and calls loadDatas again on success, so the views always
 * show what the server returns. An avatar is picked with EasyImage, cropped square by Crop,
 * compressed by Luban if large, and uploaded as multipart. All requests are tied to the activity's
 * lifecycle through bindToLife.
 */
package nsin.cwwangss.com.module.User.Setting;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.orhanobut.logger.Logger;
import com.soundcloud.android.crop.Crop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Random;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;
import nsin.cwwangss.com.api.bean.PersonInitBean;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.rxbus.RxBus;
import nsin.cwwangss.com.rxbus.event.ChangeNickEvent;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.utils.ToastUtils;
import nsin.cwwangss.com.utils.Tools;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Describe: 个人中心
 */

public class SettingPersonActivity extends BaseActivity {
    /**
     * Start date for the date dialog: today at first, then the last picked date, so reopening the
     * dialog shows the previous choice. month is zero-based, as Calendar.MONTH and DatePicker use
     * it.
     */
    private int year;
    private int month;
    private int day;

    @BindView(R.id.iv_photoimage)
    public CircleImageView iv_photoimage;
    @BindView(R.id.ltphoto)
    public LinearLayout ltphoto;
    @BindView(R.id.tv_nicheng)
    public TextView tv_nicheng;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.tv_sex)
    public TextView tv_sex;

    /**
     * An item's index is also its sex code: onltsexClick sends the picked position, and loadDatas
     * maps codes "0", "1" and "2" back to these entries, so the order must match the server's
     * codes.
     */
    final String[] sexItems={"保密","男","女"};

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_setting_person;
    }

    @Override
    protected void initViews() {
        setTitleWithBack("个人信息");

        Calendar mycalendar=Calendar.getInstance();
        year=mycalendar.get(Calendar.YEAR);
        month=mycalendar.get(Calendar.MONTH);
        day=mycalendar.get(Calendar.DAY_OF_MONTH);

        // Registered under this activity as the key so onDestroy can remove it. Each
        // ChangeNickEvent triggers a full profile refetch, handled on the main thread because it
        // leads to view updates.
        RxBus.getInstance().addSubscription(this, RxBus.getInstance().toObservable(ChangeNickEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChangeNickEvent>() {
                    @Override
                    public void call(ChangeNickEvent s) {
                        loadDatas(false);
                    }
                }));
        loadDatas(false);
    }

    @Override
    protected void onDestroy() {
        // Removes the RxBus subscription before the activity is torn down, so events no longer
        // reach a destroyed activity.
        RxBus.getInstance().unSubscribe(this);
        super.onDestroy();
    }

    @OnClick(R.id.ltphoto)
    public void onltphotoClick(){
        // Position 0 opens the gallery and 1 the camera. The chosen image comes back through
        // onActivityResult, not through this listener.
        final String[] stringItems = {
                "图库",
                "拍照"
        };
        final ActionSheetDialog dialog = new ActionSheetDialog(SettingPersonActivity.this, stringItems, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position==0){
                    EasyImage.openGallery(mcontext,0);
                }else if (1==position){
                    EasyImage.openCamera(mcontext ,0);
                }
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.ltsex)
    public void onltsexClick(){
       // Uses sexItems, so the clicked position is the sex code sent below.
       final ActionSheetDialog dialog = new ActionSheetDialog(SettingPersonActivity.this, sexItems, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
                // The position is sent as text; for example, picking the third entry sends "2".
                paramsMap.put("value",position+"");
                RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class).editSex(paramsMap)
                        .compose(NewsUtils.netSetThread())
                        .compose(bindToLife())
                        .subscribe(new BaseObserver<OnlyStateBean>() {
                            @Override
                            protected void onSuccees(BaseBean<OnlyStateBean> bean) {
                                try {
                                    // Only state "1" counts as success. Any other state, or an
                                    // exception such as missing service data, is swallowed without
                                    // a message. With onFailure empty, network errors show nothing
                                    // either.
                                    if (bean.getServiceData().getState().equals("1")){
                                        ToastUtils.showToast("修改成功！");
                                        loadDatas(false);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            protected void onFailure(BaseBean basebean, int errorType) {

                            }
                        });
            }
        });
    }

    private DatePickerDialog.OnDateSetListener Datelistener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int myyear, int monthOfYear,
                              int dayOfMonth) {
            year = myyear;
            month = monthOfYear;
            day = dayOfMonth;
            // Builds a zero-padded yyyy-MM-dd string. Picking 5 March 1990 gives monthOfYear 2, so
            // month+1 is 3 and becomes "03"; day 5 becomes "05"; the result is "1990-03-05".
            String birthStr = year + "-";
            if (month+1 < 10) {
                birthStr += "0";
            }
            birthStr += (month + 1) + "-";

            if (day < 10) {
                birthStr += "0";
            }

            birthStr += day;
            Logger.w("========year==========="+year+"===month=="+month+"===day="+day+"==="+birthStr);
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            paramsMap.put("value",birthStr);
            // The birth date is sent as "value" to editAge. After success, the refetch shows
            // whatever the server returns in its age field.
            RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class).editAge(paramsMap)
                    .compose(NewsUtils.netSetThread())
                    .compose(bindToLife())
                    .subscribe(new BaseObserver<OnlyStateBean>() {
                        @Override
                        protected void onSuccees(BaseBean<OnlyStateBean> bean) {
                            try {
                                if (bean.getServiceData().getState().equals("1")){
                                    ToastUtils.showToast("修改成功！");
                                    loadDatas(false);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        protected void onFailure(BaseBean basebean, int errorType) {

                        }
                    });
        }
    };


    @OnClick(R.id.ltage)
    public void onltageClick(){
        // Opens at the stored year, month and day, which are today's date until a date has been
        // picked.
        DatePickerDialog dialog=new DatePickerDialog(mcontext, AlertDialog.THEME_HOLO_LIGHT,Datelistener,year,month,day);
        DatePicker dp = dialog.getDatePicker();
        // Caps the selectable date at the current moment, so a future birth date cannot be chosen.
        dp.setMaxDate(new Date().getTime());
        dialog.setTitle("请选择日期");
        dialog.show();
    }

    @OnClick(R.id.lt_nick)
    public void onlt_nickClick(){
        Intent mintent=new Intent(this,ChangNickActivity.class);
        // Passes the nickname currently on screen, which is the placeholder text if the server had
        // none.
        mintent.putExtra("nick",tv_nicheng.getText().toString().trim());
        BaseStartAct(mintent);
    }
    @Override
    protected void loadDatas(boolean isEmpty) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class).personalInfoInit(paramsMap)
                .compose(NewsUtils.netSetThread())
                .compose(bindToLife())
                .subscribe(new BaseObserver<PersonInitBean>() {
                    @Override
                    protected void onSuccees(BaseBean<PersonInitBean> bean) {
                        try {
                            Glide.with(mcontext).load(bean.getServiceData().getHeadpic())
                                    .centerCrop().dontAnimate()
                                    .error(R.mipmap.login_sj_white_new).into(iv_photoimage);
                            tv_nicheng.setText(StringUtils.isEmpty(bean.getServiceData().getNickname())?"待完善":bean.getServiceData().getNickname());
                            tv_age.setText(StringUtils.isEmpty(bean.getServiceData().getAge())?"待完善":bean.getServiceData().getAge());
                            // A non-empty sex code other than "0", "1" or "2" leaves tv_sex
                            // unchanged.
                            if (StringUtils.isNotEmpty(bean.getServiceData().getSex())){
                                if (bean.getServiceData().getSex().equals("0")){
                                     tv_sex.setText(sexItems[0]);
                                }else if (bean.getServiceData().getSex().equals("1")){
                                    tv_sex.setText(sexItems[1]);
                                }else if (bean.getServiceData().getSex().equals("2")){
                                    tv_sex.setText(sexItems[2]);
                                }
                            }else{
                                tv_sex.setText("待完善");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {

                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Second round: the crop has finished, and its output Uri is uploaded.
        if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            Uri imgUri= Crop.getOutput(data);
           uploadImagPhoto(imgUri);
        }else{
            // First round: EasyImage delivers the file picked from the gallery or the camera, and
            // that file is then sent on to be cropped.
            EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
                @Override
                public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {

                }

                @Override
                public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                    if(imageFile != null){
                        // Each crop writes to a cache file with a random number from 0 to 9999 in
                        // its name, for example cropped4821.jpg.
                        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"+new Random().nextInt(10000) + ".jpg" ));
                        // The square crop's result returns to onActivityResult with
                        // Crop.REQUEST_CROP.
                        Crop.of(Uri.fromFile(imageFile), destination).asSquare().start(mcontext);
                    }else{
                        Log.i("dsss","Chosen Image: Is null" );
                    }
                }
            });
        }
    }

    //上传图片
    private void uploadImagPhoto(Uri uri) {
        // Resolves the cropped Uri to a file path. A file whose Tools.getFileSize is at most 60 is
        // uploaded as is. A larger one is first compressed by Luban to a 60 KB limit. An empty
        // path shows a toast; other exceptions are swallowed.
        try {
            String path = Tools.getRealFilePath(mcontext, uri);
            if (StringUtils.isEmpty(path)) {
                ToastUtils.showToast("图片未获取到，请稍后再试");
            } else {
                int fileSize= Tools.getFileSize(new File(path));
                Logger.w("==========="+"fileLenth===="+fileSize);
                if (fileSize<=60){
                    uptoServer(new File(path));
                }else{
                    // Compression runs asynchronously, and the upload happens only from onSuccess.
                    Luban.compress(mcontext, new File(path))
                            .setMaxSize(60)                // limit the final image size（unit：Kb）
                            .putGear(Luban.CUSTOM_GEAR)       // set the compress mode
                            .launch(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    Logger.w("==========="+"压缩后===="+Tools.getFileSize(file));
                                    uptoServer(file);
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            });
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the file as form part "image" with the file name "image.png", whatever the real
     * format. Unlike the sex and date edits, success here does not check the returned state before
     * the toast and the reload.
     */
    private void uptoServer(File imageFile){
        final RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("image", "image.png", requestBody);
        MultipartBody body = builder.build();
        RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class).uploadFiles(body)
                .compose(NewsUtils.netSetThread())
                .compose(bindToLife())
                .subscribe(new BaseObserver<OnlyStateBean>() {
                    @Override
                    protected void onSuccees(BaseBean<OnlyStateBean> bean) {
                        try {
                            ToastUtils.showToast("上传成功！");
                            loadDatas(false);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {

                    }
                });
    }
}
