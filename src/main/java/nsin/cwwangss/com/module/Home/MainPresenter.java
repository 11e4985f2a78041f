/*
 * Prefetches share images for a logged-in user into the image cache. sunIncomePhotoDownload
 * requests the image list from the server, ties the call to the view's lifecycle and, on success,
 * downloads each returned URL one after another on an I/O thread. Failures at any step are logged
 * or ignored, so nothing is shown to the user.
 */
package nsin.cwwangss.com.module.Home;

import com.bumptech.glide.Glide;

import java.util.LinkedHashMap;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseNoToastObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.ShaiIncomeInitBean;
import nsin.cwwangss.com.module.base.IBaseView;
import nsin.cwwangss.com.utils.SessionUtil;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainPresenter implements IMainPresenter {

    /**
     * Used only for its bindToLife transformer, so the request is tied to that view's lifecycle.
     */
    private final IBaseView mView;

    public MainPresenter(IBaseView v) {

        this.mView=v;
    }


    @Override
    public void sunIncomePhotoDownload(){

        // Without a login session nothing is requested.
        if(SessionUtil.isHaveLogin()){

            // The request sends an empty parameter map.
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();

            RetrofitService.getsBaseRetrofit()
                    .create(IUserPersonApi.class).sunIncomeInit(paramsMap)
                    .compose(NewsUtils.<BaseBean<ShaiIncomeInitBean>>netSetThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {

                        }
                    })
                    .compose(mView.bindToLife())
                    .subscribe(new BaseNoToastObserver<ShaiIncomeInitBean>() {

                        @Override
                        protected void onSuccees(BaseBean<ShaiIncomeInitBean> t) {

                            try{

                                // Each URL in top_imgurl is emitted in turn on an I/O thread; a
                                // failure while reading the response, such as a missing service
                                // data object, lands in the outer catch.
                                Observable.from(t.getServiceData().getTop_imgurl())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())
                                        .subscribe(new Action1<String>() {
                                            @Override
                                            public void call(String s) {
                                                try{

                                                    // get() blocks the I/O thread until the image is in
                                                    // Glide's cache, which keeps the blocking wait off
                                                    // the main thread.
                                                    Glide.with(AndroidApplication.getContext())
                                                            .load(s)
                                                            .downloadOnly(-1,-1)
                                                            .get();

                                                }catch (Exception e){
                                                    // Catching here keeps one failed URL from ending the
                                                    // stream, so the remaining URLs are still fetched.
                                                    e.printStackTrace();
                                                }

                                            }
                                        });
                            }catch (Exception e){e.printStackTrace();}



                        }


                        // Failure is ignored; the prefetch is retried on the next call.
                        @Override
                        protected void onFailure(BaseBean basebean, int errorType) {

                        }

                    });

        }
    }

}
