// Stand-in for the AMap search SDK: input tips, the places of places.tsv whose name or address holds the keyword.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.Place;
import com.amap.api.services.core.AMapException;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<Tip> tips = new ArrayList<>();
            for (Place p : Place.all()) {
                if (p.matches(query.keyword, query.city, query.cityLimit)) {
                    tips.add(new Tip(p.name, p.point, p.address, p.region()));
                }
            }
            listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
