// Stand-in for the AMap search SDK (an online service): only the members this app calls.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The place-tip search service. Its places are the ones a run or test gave setPlaces (none at
 * first); a request answers, later on the main thread, the places whose name or address holds
 * the keyword (inside the city when the query is city-limited), with code 1000 (success).
 */
public class Inputtips {
    public static final int CODE_SUCCESS = 1000;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    private static final List<Tip> places = new CopyOnWriteArrayList<>();

    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    /** The places the service knows. */
    public static void setPlaces(List<Tip> known) {
        places.clear();
        if (known != null) {
            places.addAll(known);
        }
    }

    public void setQuery(InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final InputtipsQuery q = query;
        final InputtipsListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<Tip> found = search(q);
                if (l != null) {
                    // Always reports 1000 (success), even when nothing matched, whereas the online
                    // AMap service can report other codes, for instance when a request fails.
                    l.onGetInputtips(found, CODE_SUCCESS);
                }
            }
        });
    }

    private static List<Tip> search(InputtipsQuery q) {
        List<Tip> found = new ArrayList<>();
        if (q == null || TextUtils.isEmpty(q.getKeyword())) {
            return found;
        }
        String keyword = q.getKeyword().trim();
        for (Tip tip : places) {
            boolean hit = contains(tip.getName(), keyword) || contains(tip.getAddress(), keyword);
            if (hit && q.getCityLimit() && !TextUtils.isEmpty(q.getCity())) {
                hit = contains(tip.getDistrict(), q.getCity());
            }
            if (hit) {
                found.add(tip);
            }
        }
        return found;
    }

    private static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }
}
