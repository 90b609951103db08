package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetRecommendBean;
import com.soltetia.cartoon.bean.MangaRecommendBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class GetRecommendEntity implements Serializable {

    private static final long serialVersionUID = 6204312232520087093L;
    public ArrayList<MangaRecommendEntity> getMangas() {
        return mangas;
    }

    public String getVersion() {
        return version;
    }

    public void setMangas(ArrayList<MangaRecommendEntity> mangas) {
        this.mangas = mangas;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String version;
    public ArrayList<MangaRecommendEntity> mangas;

    /**
     * mangas is built only when StringUtils.isEmptyList(dec.getMangas()) is false, and it stays null
     * otherwise. version is set whatever happens to mangas, but only when dec is non-null. This
     * class has no no-argument constructor.
     */
    public GetRecommendEntity(GetRecommendBean dec) {
        if (null != dec) {
            if (!StringUtils.isEmptyList(dec.getMangas())) {
                mangas = new ArrayList<>();
                for (MangaRecommendBean bean : dec.getMangas()) {
                    MangaRecommendEntity entity = new MangaRecommendEntity(bean);
                    mangas.add(entity);
                }
            }
            version = StringUtils.nullToEmpty(dec.getVersion());
        }
    }
}
