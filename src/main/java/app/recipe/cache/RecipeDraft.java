/*
 * Holds the recipe being drafted in an MMKV store named Recipe, with static fields that
 * DraftAccessor setters update alongside each write. The accessor's getters read only the store
 * and never the static fields. Values pass between this draft and RecipeCache in two separate
 * groups. One group is the Western drug list, copied in by RecipeCache.loadDrugXiList and back by
 * restoreDrugXiList. The other is the eight Chinese medicine values, copied by
 * RecipeCache.copyFromDraft and back by copyFromCache. Both copy-back methods write through the
 * draft setters and then clear the cache store, so they must run after the cache has been filled.
 * getDrugXiDetailMaps flattens the stored drug list into key/value maps.
 */
package app.recipe.cache;

import com.tencent.mmkv.MMKV;
import com.bridavo.doctor.bean.recipe.DrugXiDetailBean;
import com.bridavo.doctor.bean.recipe.DrugXiListBean;
import com.bridavo.doctor.bean.recipe.DrugZYListBean;
import com.bridavo.doctor.bean.recipe.ProcessMethodBean;
import com.bridavo.doctor.bean.recipe.UsageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RecipeDraft {
    /**
     * Written by the accessor setters, but no accessor getter reads them; reads always decode the
     * store.
     */
    public static UsageBean usageBean;
    public static ProcessMethodBean processMethodBean;
    public static DrugZYListBean drugZYList;
    public static DrugXiListBean drugXiList;
    public static final DraftAccessor accessor = new DraftAccessor();
    /**
     * DraftAccessor writes this under the key sRecipeType and has no getter for that key.
     */
    public static String sRecipeType = "";
    public static String patientId = "";
    public static String userId = "";
    public static String askSheetNo = "";
    public static String stamp = "";
    public static String diseasesName = "";
    public static String comments = "";
    public static String dosageForm = "";
    public static Long maxNumber = 0L;
    public static String programmeId = "";
    public static String programmeType = "";
    public static String programmePrice = "";

    /**
     * The static setters update memory only; a value set this way alone is invisible to the
     * accessor getters.
     */
    public static void setAskSheetNo(String askSheetNo) {
        RecipeDraft.askSheetNo = askSheetNo;
    }

    public static void setComments(String comments) {
        RecipeDraft.comments = comments;
    }

    public static void setDiseasesName(String diseasesName) {
        RecipeDraft.diseasesName = diseasesName;
    }

    public static void setDosageForm(String dosageForm) {
        RecipeDraft.dosageForm = dosageForm;
    }

    public static void setDrugXiList(DrugXiListBean drugXiList) {
        RecipeDraft.drugXiList = drugXiList;
    }

    public static void setDrugZYList(DrugZYListBean drugZYList) {
        RecipeDraft.drugZYList = drugZYList;
    }

    public static void setMaxNumber(Long maxNumber) {
        RecipeDraft.maxNumber = maxNumber;
    }

    public static void setPatientId(String patientId) {
        RecipeDraft.patientId = patientId;
    }

    public static void setProgrammeId(String programmeId) {
        RecipeDraft.programmeId = programmeId;
    }

    public static void setProgrammePrice(String programmePrice) {
        RecipeDraft.programmePrice = programmePrice;
    }

    public static void setProgrammeType(String programmeType) {
        RecipeDraft.programmeType = programmeType;
    }

    public static void setSRecipeType(String sRecipeType) {
        RecipeDraft.sRecipeType = sRecipeType;
    }

    public static void setSelectProcessMethod(ProcessMethodBean processMethod) {
        processMethodBean = processMethod;
    }

    public static void setStamp(String stamp) {
        RecipeDraft.stamp = stamp;
    }

    public static void setUsageBean(UsageBean usageBean) {
        RecipeDraft.usageBean = usageBean;
    }

    public static void setUserId(String userId) {
        RecipeDraft.userId = userId;
    }

    /** 读取一律来自 MMKV，写入时同时更新内存中的值 */
    public static final class DraftAccessor {

        public void clearAll() {
            // Clears only the Recipe store, with every key in it, and leaves RecipeCache's store
            // and all static fields as they were.
            getStore().clear();
        }

        public void clearRecipe() {
            // Defaults to false, which removes just the Western drug list.
            clearRecipe(false);
        }

        public void clearRecipe(boolean logout) {
            if (logout) {
                // These are exactly the eight keys copyFromCache writes; patientId, userId,
                // askSheetNo, stamp, comments and drugXiList stay, and the static fields are not
                // reset.
                getStore().removeValuesForKeys(new String[]{
                        "dosageForm",
                        "usageBean",
                        "maxNumber",
                        "selectProcessMethod",
                        "programmeId",
                        "programmeType",
                        "programmePrice",
                        "drugZYList"
                });
            } else {
                getStore().removeValueForKey("drugXiList");
            }
        }

        public String getAskSheetNo() {
            return getStore().decodeString("askSheetNo");
        }

        public String getComments() {
            return getStore().decodeString("comments");
        }

        public String getDiseasesName() {
            return getStore().decodeString("diseasesName");
        }

        public String getDosageForm() {
            return getStore().decodeString("dosageForm");
        }

        public DrugXiListBean getDrugXiList() {
            return getStore().decodeParcelable("drugXiList", DrugXiListBean.class);
        }

        public DrugZYListBean getDrugZYList() {
            return getStore().decodeParcelable("drugZYList", DrugZYListBean.class);
        }

        public MMKV getStore() {
            // A store separate from RecipeCacheMMKV, so clearing either one leaves the other's
            // keys alone.
            return MMKV.mmkvWithID("Recipe");
        }

        public Long getMaxNumber() {
            // setMaxNumber stores null as 0, so a result of 0 may come from either.
            return getStore().decodeLong("maxNumber");
        }

        public String getPatientId() {
            return getStore().decodeString("patientId");
        }

        public String getProgrammeId() {
            return getStore().decodeString("programmeId");
        }

        public String getProgrammePrice() {
            return getStore().decodeString("programmePrice");
        }

        public String getProgrammeType() {
            return getStore().decodeString("programmeType");
        }

        public ProcessMethodBean getSelectProcessMethod() {
            return getStore().decodeParcelable("selectProcessMethod", ProcessMethodBean.class);
        }

        public String getUserId() {
            return getStore().decodeString("userId");
        }

        public String getStamp() {
            return getStore().decodeString("stamp");
        }

        public UsageBean getUsageBean() {
            return getStore().decodeParcelable("usageBean", UsageBean.class);
        }

        public List<HashMap<String, Object>> getDrugXiDetailMaps() {
            // Returns a new list on every call; with no stored list bean, or a bean whose drug
            // list is null, it stays empty.
            List<HashMap<String, Object>> drugList = new ArrayList<>();
            DrugXiListBean drugXiListBean = getDrugXiList();
            if (drugXiListBean != null) {
                Iterable<DrugXiDetailBean> details = drugXiListBean.getDrugList();
                if (details != null) {
                    for (DrugXiDetailBean detail : details) {
                        // One fresh map per detail with twelve keys, so two details give two maps;
                        // values are copied as the getters return them, null included.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("pharmacopoeiaId", detail.getPharmacopoeiaId());
                        map.put("commonName", detail.getCommonName());
                        map.put("specification", detail.getSpecification());
                        map.put("dosageForm", detail.getDosageForm());
                        map.put("quantity", detail.getQuantity());
                        map.put("unit", detail.getUnit());
                        // The value comes from getDosage but is put under the key eachQuantity.
                        map.put("eachQuantity", detail.getDosage());
                        map.put("useTheUnit", detail.getUseTheUnit());
                        map.put("drugDelivery", detail.getDrugDelivery());
                        map.put("drugUsage", detail.getDrugUsage());
                        map.put("medicineFreq", detail.getMedicineFreq());
                        map.put("totalCharge", detail.getTotalCharge());
                        drugList.add(map);
                    }
                }
            }
            return drugList;
        }

        public boolean isAskSheetNoEmpty() {
            // Reads the store rather than memory, so a number set only through the static setter
            // still reports empty; null, "" and "   " all give true.
            String askSheetNo = getAskSheetNo();
            return RecipeCache.isNullOrBlank(askSheetNo);
        }

        public void setAskSheetNo(String askSheetNo) {
            // Memory is updated before the store; getters here see only the store write.
            RecipeDraft.setAskSheetNo(askSheetNo);
            getStore().encode("askSheetNo", askSheetNo);
        }

        public void setComments(String comments) {
            RecipeDraft.setComments(comments);
            getStore().encode("comments", comments);
        }

        public void setDiseasesName(String diseaseName) {
            RecipeDraft.setDiseasesName(diseaseName);
            getStore().encode("diseasesName", diseaseName);
        }

        public void setDosageForm(String dosageForm) {
            RecipeDraft.setDosageForm(dosageForm);
            getStore().encode("dosageForm", dosageForm);
        }

        public void setDrugXiList(DrugXiListBean list) {
            RecipeDraft.setDrugXiList(list);
            getStore().encode("drugXiList", list);
        }

        public void setDrugZYList(DrugZYListBean bean) {
            RecipeDraft.setDrugZYList(bean);
            getStore().encode("drugZYList", bean);
        }

        public void setMaxNumber(Long number) {
            RecipeDraft.setMaxNumber(number);
            // Null is persisted as 0, matching RecipeCache.setMaxNumber.
            getStore().encode("maxNumber", number == null ? 0L : number.longValue());
        }

        public void setPatientId(String patientId) {
            RecipeDraft.setPatientId(patientId);
            getStore().encode("patientId", patientId);
        }

        public void setProgrammeId(String id) {
            RecipeDraft.setProgrammeId(id);
            getStore().encode("programmeId", id);
        }

        public void setProgrammePrice(String price) {
            RecipeDraft.setProgrammePrice(price);
            getStore().encode("programmePrice", price);
        }

        public void setProgrammeType(String type) {
            RecipeDraft.setProgrammeType(type);
            getStore().encode("programmeType", type);
        }

        public void setSRecipeType(String sRecipeType) {
            RecipeDraft.setSRecipeType(sRecipeType);
            getStore().encode("sRecipeType", sRecipeType);
        }

        public void setSelectProcessMethod(ProcessMethodBean value) {
            RecipeDraft.setSelectProcessMethod(value);
            getStore().encode("selectProcessMethod", value);
        }

        public void setStamp(String stamp) {
            RecipeDraft.setStamp(stamp);
            getStore().encode("stamp", stamp);
        }

        public void setUsageBean(UsageBean bean) {
            RecipeDraft.setUsageBean(bean);
            getStore().encode("usageBean", bean);
        }

        public void setUserId(String userId) {
            RecipeDraft.setUserId(userId);
            getStore().encode("userId", userId);
        }

        /** 从缓存中还原西药信息 */
        public void restoreDrugXiList() {
            RecipeCache.CacheAccessor cache = RecipeCache.accessor;
            // The cache getter prefers RecipeCache memory and falls back to its store; the result
            // goes into both draft memory and draft store.
            setDrugXiList(cache.getDrugXiList());
            // Clearing must follow the read, or a list held only in the cache store would be lost;
            // cache static fields are left unchanged.
            cache.clearCache();
        }

        /** 从缓存中拷贝中药信息 */
        public void copyFromCache() {
            RecipeCache.CacheAccessor cache = RecipeCache.accessor;
            // Each of the eight reads takes cache memory when set, else the cache store, and is
            // written to draft memory and store.
            setDosageForm(cache.getDosageForm());
            setUsageBean(cache.getUsageBean());
            setMaxNumber(cache.getMaxNumber());
            setSelectProcessMethod(cache.getSelectProcessMethod());
            setProgrammeId(cache.getProgrammeId());
            setProgrammeType(cache.getProgrammeType());
            setProgrammePrice(cache.getProgrammePrice());
            setDrugZYList(cache.getDrugZYList());
            // Clearing comes only after all eight reads, because a getter whose memory value is
            // unset would otherwise find an emptied store.
            cache.clearCache();
        }
    }
}
