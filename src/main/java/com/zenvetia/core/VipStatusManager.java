/*
 * Lazily created singleton that asks the server whether the signed-in user is a VIP and a paying
 * user, stores both flags through AccountUtils, and then calls every registered listener. refresh
 * sends the request with the application context captured when the instance was first built. The
 * request callback's onBefore, onResponse and onAfter steps update two static flags and write the
 * result before listeners are notified.
 */
package com.zenvetia.core;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.callback.JsonObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.CollectionUtils;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class VipStatusManager {
    /**
     * Set true in onAfter and never reset, so once any request finishes it stays true for the
     * process.
     */
    private static AtomicBoolean requestDone = new AtomicBoolean(false);
    /**
     * True only from onBefore until onAfter of a request.
     */
    private static AtomicBoolean requestFailed = new AtomicBoolean(false);

    /**
     * Thread-safe list of callbacks that notifyListeners walks by index.
     */
    private CopyOnWriteArrayList<RefreshListener> listeners = new CopyOnWriteArrayList<>();

    @SuppressLint("StaticFieldLeak")
    private volatile static VipStatusManager instance;
    /**
     * Taken from the context of the first getInstance call; later calls ignore their context
     * argument.
     */
    private static Context appContext;

    private VipStatusManager(@NonNull Context context) {
        appContext = context.getApplicationContext();
    }

    private void notifyListeners(){
        if (listeners == null || CollectionUtils.isEmpty(listeners)) return;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            RefreshListener listener = listeners.get(i);
            if (listener != null) listener.onRefresh();
        }
    }

    public static VipStatusManager getInstance(@NonNull Context context) {
        // Double-checked locking: the volatile field makes a fully built instance visible, and the
        // second null check inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (VipStatusManager.class) {
                if (instance == null) {
                    instance = new VipStatusManager(context);
                }
            }
        }
        return instance;
    }

    public void refresh(){
        // Uses the stored application context, so a refresh does not hold on to an Activity.
        requestVipStatus(appContext);
    }

    private void requestVipStatus(Context context){
        JsonPostBuilder postBuilder = RequestBuilders.newJsonBuilder();
        postBuilder.setResolvedUrl("mobile_uc/my_lesson/queryIsVIPByUserId.action");
        // The user id is read at request time, so a refresh after switching accounts queries the
        // current user.
        postBuilder.putInt("userId", AccountUtils.getUserIdInt(context));
        postBuilder.build().execute(new JsonObjectCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                requestFailed.set(true);
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                // A null body leaves the stored flags unchanged.
                if (jsonObject == null) return;
                try {
                    // Both fields are ints where 1 means true; for example isVip 0 with isPayUser
                    // 1 stores false and true. If isPayUser is missing, getInt throws before
                    // either setter runs, so neither flag is stored.
                    boolean isVip = 1 == jsonObject.getInt("isVip");
                    int isPayUser = jsonObject.getInt("isPayUser");
                    AccountUtils.setIsVip(context, isVip);
                    AccountUtils.setIsPayUser(context, isPayUser == 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Listeners are called last, after the flags are updated; the callback passes no
                // data, so listeners read the status from AccountUtils themselves.
                requestDone.set(true);
                requestFailed.set(false);
                notifyListeners();
            }
        });
    }

    public interface RefreshListener{
        void onRefresh();
    }

}
