/*
 * Holds a list of ReadMangaEntity pages plus the current position in it, and keeps both consistent
 * as pages arrive. insertEntities and replaceEntities run the same two passes over a copy of the
 * incoming list. The first pass drops a page that repeats the one before it. The second expands
 * each tall image carrying coordinate info into one cloned entity per slice. insertEntities then
 * adds the result at the head or tail and moves currentIndex onto the new pages, while
 * replaceEntities swaps the whole list and recomputes currentIndex from currentEntity.
 */
package com.soltetia.cartoon.common.view.read;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.ReadLocationType;
import com.soltetia.cartoon.entity.ReadMangaEntity;

import java.util.ArrayList;

/**
 * 分割阅读器数据描述
 */
public class SliceReadViewDescriptor implements BaseDescriptor {
    //添加entities时可能存在重复的数据,使用unchanged标记来表示entities是否重复
    public boolean unchanged = true;
    //当前显示的实体对象
    public ReadMangaEntity currentEntity;
    //当前的索引
    public int currentIndex;
    public int chapterId;
    //页码按本地(下载)页计，否则按服务端页计
    public boolean download;
    //所有的实体数据
    public ArrayList<ReadMangaEntity> entities = new ArrayList<>();


    /**
     * 追加数据到entities尾部
     */
    public SliceReadViewDescriptor appendEntities(ArrayList<ReadMangaEntity> entities){
        return insertEntities(entities,false);
    }

    /**
     * 追加数据到entities头部
     */
    public SliceReadViewDescriptor prependEntities(ArrayList<ReadMangaEntity> entities){
        return insertEntities(entities,true);
    }

    /**
     * 插入数据到entities
     * @param isAppend  true表示追加到头部，false表示追加到尾部
     */
    public SliceReadViewDescriptor insertEntities(ArrayList<ReadMangaEntity> entities, boolean isAppend){
        // Works on a copy, so the removals and insertions below never alter the caller's list.
        ArrayList<ReadMangaEntity> validate_entities = new ArrayList<>();
        validate_entities.addAll(entities);
        ReadMangaEntity lastEntity = null;//过滤掉图片重复加载的数据
        boolean unchanged = true;
        for (int i = 0; i < validate_entities.size(); i++) {
            ReadMangaEntity entity = validate_entities.get(i);
            // Two neighbours count as the same page only when both are TOP pieces with equal
            // serverCurRead, readPic and hostList. Only the later one is dropped, so a run of
            // three equal pages keeps just the first.
            if(lastEntity != null && lastEntity.getPicLocation() == ReadLocationType.TOP
                    && entity.getPicLocation() == ReadLocationType.TOP
                    && entity.getServerCurRead() == lastEntity.getServerCurRead()
                    && entity.getReadPic().equals(lastEntity.getReadPic())
                    && entity.getHostList().equals(lastEntity.getHostList())){
                //数据重复，删除后一条数据
                validate_entities.remove(i);
                // Steps back so that the entry which slid into slot i is compared on the next
                // pass.
                i--;
                unchanged = false;
            }
            lastEntity = entity;
        }
        // Reflects this call only, so a repeat removed by an earlier call is forgotten once a
        // later call finds none.
        setUnchanged(unchanged);


        //对长图分切进行处理
        for (int i = 0; i < validate_entities.size(); i++) {
            ReadMangaEntity entity = validate_entities.get(i);
            //对图片长宽比较大的图片进行切割
            if(entity.getBitmapLocation() == null){
                // Only type 1 entities without a bitmapLocation are split. The clones get a
                // non-null bitmapLocation, so they are never split again.
                if (entity.getType() == 1 &&
                        entity.getCoordinateInfo() != null && entity.getCoordinateInfo().size() > 0) {
                    ArrayList<ReadMangaEntity> valids = new ArrayList<>();
                    for (int j = 0; j < entity.getCoordinateInfo().size(); j++) {
                        ReadMangaEntity cloneObj = (ReadMangaEntity) entity.clone();
                        cloneObj.setLocationInt(j);
                        // Each slice keeps the full coordinate list as its bitmapLocation and is
                        // told apart only by its locationInt j.
                        cloneObj.setBitmapLocation(cloneObj.getCoordinateInfo());
                        valids.add(cloneObj);
                    }
                    validate_entities.remove(i);
                    validate_entities.addAll(i, valids);
                    // Skips past the clones just inserted: three slices at i = 2 fill slots 2 to
                    // 4, i becomes 4, and the loop moves on to 5.
                    i += valids.size() - 1;
                }
            }
        }

        // isAppend true puts the pages at the head, and the index lands on the last prepended
        // page: with 3 new pages it becomes 2, just above the pages already held.
        if(isAppend){
            this.currentIndex = validate_entities.size() - 1;
            this.entities.addAll(0, validate_entities);
        }else {
            if(validate_entities.size() > 0){//以最后获取的index为当前index
                // Points at the first added page: with 5 pages held and 3 appended, currentIndex
                // becomes 5. An empty batch leaves it unchanged.
                this.currentIndex = this.entities.size();
            }
            this.entities.addAll(validate_entities);
        }
        return this;
    }



    public ReadMangaEntity getCurrentEntity() {
        return currentEntity;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public ArrayList<ReadMangaEntity> getEntities() {
        return entities;
    }

    public int getChapterId() {
        return chapterId;
    }

    public boolean isDownload() {
        return download;
    }

    public boolean isUnchanged() {
        return unchanged;
    }

    public SliceReadViewDescriptor setUnchanged(boolean unchanged) {
        this.unchanged = unchanged;
        return this;
    }

    public SliceReadViewDescriptor setCurrentEntity(ReadMangaEntity entity){
        this.currentEntity = entity;
        // Takes the first equal entity. If none matches, or entity is null, currentIndex keeps its
        // old value while currentEntity is still replaced.
        for (int i = 0; i < this.entities.size(); i++) {
            ReadMangaEntity item = this.entities.get(i);
            if(entity != null && entity.equals(item)){
                currentIndex = i;
                break;
            }
        }
        return this;
    }

    public SliceReadViewDescriptor setCurrentIndex(int currentIndex) {
        if(currentIndex >= 0 && currentIndex < this.entities.size()) {
            this.currentIndex = currentIndex;
        }
        return this;
    }

    public SliceReadViewDescriptor replaceEntities(ArrayList<ReadMangaEntity> entities){
        // Stays 0 when currentEntity is null or has no equal entity in the new list.
        this.currentIndex = 0;
        ArrayList<ReadMangaEntity> validate_entities = new ArrayList<>();
        validate_entities.addAll(entities);
        ReadMangaEntity lastEntity = null;//过滤掉图片重复加载的数据
        boolean unchanged = true;
        for (int i = 0; i < validate_entities.size(); i++) {
            ReadMangaEntity entity = validate_entities.get(i);
            if(lastEntity != null && lastEntity.getPicLocation() == ReadLocationType.TOP
                    && entity.getPicLocation() == ReadLocationType.TOP
                    && entity.getServerCurRead() == lastEntity.getServerCurRead()
                    && entity.getReadPic().equals(lastEntity.getReadPic())
                    && entity.getHostList().equals(lastEntity.getHostList())){
                //数据重复，删除后一条数据
                validate_entities.remove(i);
                i--;
                unchanged = false;
            }
            //重新计算当前索引
            if(this.currentEntity != null && this.currentEntity.equals(entity)){
                this.currentIndex = i;
            }
            lastEntity = entity;
        }

        //对长图分切进行处理
        for (int i = 0; i < validate_entities.size(); i++) {
            ReadMangaEntity entity = validate_entities.get(i);
            //对图片长宽比较大的图片进行切割
            if(entity.getBitmapLocation() == null){
                if (entity.getType() == 1 &&
                        entity.getCoordinateInfo() != null && entity.getCoordinateInfo().size() > 0) {
                    ArrayList<ReadMangaEntity> valids = new ArrayList<>();
                    for (int j = 0; j < entity.getCoordinateInfo().size(); j++) {
                        ReadMangaEntity cloneObj = (ReadMangaEntity) entity.clone();
                        cloneObj.setLocationInt(j);
                        cloneObj.setBitmapLocation(cloneObj.getCoordinateInfo());
                        valids.add(cloneObj);
                    }
                    validate_entities.remove(i);
                    validate_entities.addAll(i, valids);
                    // Only splits before the current page shift it: with the index at 4, a page at
                    // 1 split into 3 moves it to 6. If the current page itself is split, the index
                    // stays on its first slice.
                    if(i < this.currentIndex){
                        this.currentIndex += valids.size() - 1;
                    }
                    i += valids.size() - 1;
                }
            }
        }


        setUnchanged(unchanged);
        // Assigns a new list rather than refilling the old one, so a list taken earlier from
        // getEntities no longer tracks this descriptor.
        this.entities = validate_entities;
        return this;
    }

    public SliceReadViewDescriptor setChapterId(int chapterId) {
        this.chapterId = chapterId;
        return this;
    }
}
