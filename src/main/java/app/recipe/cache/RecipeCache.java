/*
 * Keeps a working copy of recipe values in static fields and mirrors them into an MMKV store named
 * RecipeCacheMMKV through the nested CacheAccessor. Its setters write memory first, then the
 * store. Its getters return the in-memory value when it is set and otherwise decode the stored
 * one, where null, blank strings and a zero count all mean unset. Values move in from RecipeDraft
 * through loadDrugXiList and copyFromDraft, which read only the draft's store. RecipeDraft's
 * restoreDrugXiList and copyFromCache read them back and then clear this store.
 */
package app.recipe.cache;

import com.tencent.mmkv.MMKV;
import com.bridavo.doctor.bean.recipe.DrugXiListBean;
import com.bridavo.doctor.bean.recipe.DrugZYListBean;
import com.bridavo.doctor.bean.recipe.ProcessMethodBean;
import com.bridavo.doctor.bean.recipe.UsageBean;

public final class RecipeCache {

    /**
     * In-memory copies, read first by the CacheAccessor getters; the static setters below change
     * only these fields and persist nothing.
     */
    public static UsageBean usageBean;
    public static ProcessMethodBean processMethodBean;
    public static DrugZYListBean drugZYList;
    public static DrugXiListBean drugXiList;
    /**
     * Shared instance that RecipeDraft also uses to copy values in both directions.
     */
    public static final CacheAccessor accessor = new CacheAccessor();
    /**
     * The "" and 0L defaults count as unset, so until a value is set, the accessor getters fall
     * through to the stored value.
     */
    public static String dosageForm = "";
    public static Long maxNumber = 0L;
    public static String programmeId = "";
    public static String programmeType = "";
    public static String programmePrice = "";

    public static String getDosageForm() {
        return dosageForm;
    }

    public static DrugXiListBean getDrugXiList() {
        return drugXiList;
    }

    public static DrugZYListBean getDrugZYList() {
        return drugZYList;
    }

    public static String getProgrammeId() {
        return programmeId;
    }

    public static String getProgrammePrice() {
        return programmePrice;
    }

    public static String getProgrammeType() {
        return programmeType;
    }

    public static UsageBean getUsageBean() {
        return usageBean;
    }

    public static void setDosageForm(String dosageForm) {
        RecipeCache.dosageForm = dosageForm;
    }

    public static void setDrugXiList(DrugXiListBean drugXiList) {
        RecipeCache.drugXiList = drugXiList;
    }

    public static void setDrugZYList(DrugZYListBean drugZYList) {
        RecipeCache.drugZYList = drugZYList;
    }

    public static void setMaxNumber(Long number) {
        maxNumber = number;
    }

    public static void setProgrammeId(String id) {
        programmeId = id;
    }

    public static void setProgrammePrice(String price) {
        programmePrice = price;
    }

    public static void setProgrammeType(String type) {
        programmeType = type;
    }

    public static void setSelectProcessMethod(ProcessMethodBean bean) {
        processMethodBean = bean;
    }

    public static void setUsageBean(UsageBean bean) {
        usageBean = bean;
    }

    /** 与 Kotlin 的 isNullOrBlank 相同：null、空串或全部为空白字符 */
    static boolean isNullOrBlank(CharSequence str) {
        // A null is blank, and an empty string is too, because the loop below never runs and true
        // is returned.
        if (str == null) {
            return true;
        }
        for (int index = 0; index < str.length(); index++) {
            char ch = str.charAt(index);
            // A char stops the scan only if both checks reject it, so a no-break space
            // (isSpaceChar true, isWhitespace false) still counts as blank, while "  a" returns
            // false at 'a'.
            if (!Character.isWhitespace(ch) && !Character.isSpaceChar(ch)) {
                return false;
            }
        }
        return true;
    }

    /** 内存中的值优先，未设置时从 MMKV 读取 */
    public static final class CacheAccessor {

        /**
         * Takes the list from the draft's store, never its memory, and writes it to both memory
         * and store here.
         */
        public void loadDrugXiList() {
            setDrugXiList(RecipeDraft.accessor.getDrugXiList());
        }

        /** 从草稿中拷贝中药信息 */
        public void copyFromDraft() {
            // Copies the same eight values that RecipeDraft.copyFromCache copies back; the Western
            // drug list is not among them.
            RecipeDraft.DraftAccessor draft = RecipeDraft.accessor;
            setDosageForm(draft.getDosageForm());
            setUsageBean(draft.getUsageBean());
            setMaxNumber(draft.getMaxNumber());
            setSelectProcessMethod(draft.getSelectProcessMethod());
            setProgrammeId(draft.getProgrammeId());
            setProgrammeType(draft.getProgrammeType());
            setProgrammePrice(draft.getProgrammePrice());
            setDrugZYList(draft.getDrugZYList());
        }

        public void clearCache() {
            // Empties only the store; the static fields keep their values, so getters go on
            // returning any in-memory value still set.
            getStore().clear();
        }

        public String getDosageForm() {
            // With memory set to "  ", the blank check fails and the stored string is returned
            // instead.
            String cached = RecipeCache.getDosageForm();
            if (!isNullOrBlank(cached)) {
                return cached;
            }
            return getStore().decodeString("dosageForm");
        }

        public DrugXiListBean getDrugXiList() {
            if (RecipeCache.getDrugXiList() != null) {
                return RecipeCache.getDrugXiList();
            }
            return getStore().decodeParcelable("drugXiList", DrugXiListBean.class);
        }

        public DrugZYListBean getDrugZYList() {
            if (RecipeCache.getDrugZYList() != null) {
                return RecipeCache.getDrugZYList();
            }
            return getStore().decodeParcelable("drugZYList", DrugZYListBean.class);
        }

        public MMKV getStore() {
            // Looks the instance up by ID on every call; MMKV must already be initialized before
            // any accessor method runs.
            return MMKV.mmkvWithID("RecipeCacheMMKV");
        }

        public Long getMaxNumber() {
            // Zero is treated like null here, so a count set to 0 in memory still yields whatever
            // was stored.
            if (RecipeCache.maxNumber != null && RecipeCache.maxNumber != 0L) {
                return RecipeCache.maxNumber;
            }
            return getStore().decodeLong("maxNumber");
        }

        public String getProgrammeId() {
            String cached = RecipeCache.getProgrammeId();
            if (!isNullOrBlank(cached)) {
                return cached;
            }
            return getStore().decodeString("programmeId");
        }

        public String getProgrammePrice() {
            String cached = RecipeCache.getProgrammePrice();
            if (!isNullOrBlank(cached)) {
                return cached;
            }
            return getStore().decodeString("programmePrice");
        }

        public String getProgrammeType() {
            String cached = RecipeCache.getProgrammeType();
            if (!isNullOrBlank(cached)) {
                return cached;
            }
            return getStore().decodeString("programmeType");
        }

        public ProcessMethodBean getSelectProcessMethod() {
            // Reads the field directly since there is no static getter, but follows the same
            // null-then-store rule.
            if (processMethodBean != null) {
                return processMethodBean;
            }
            return getStore().decodeParcelable("selectProcessMethod", ProcessMethodBean.class);
        }

        public UsageBean getUsageBean() {
            if (RecipeCache.getUsageBean() != null) {
                return RecipeCache.getUsageBean();
            }
            return getStore().decodeParcelable("usageBean", UsageBean.class);
        }

        public void setDosageForm(String str) {
            // Writing the store as well keeps the fallback in step, so a later blank in memory
            // finds the same value persisted.
            RecipeCache.setDosageForm(str);
            getStore().encode("dosageForm", str);
        }

        public void setDrugXiList(DrugXiListBean bean) {
            RecipeCache.setDrugXiList(bean);
            getStore().encode("drugXiList", bean);
        }

        public void setDrugZYList(DrugZYListBean bean) {
            RecipeCache.setDrugZYList(bean);
            getStore().encode("drugZYList", bean);
        }

        public void setMaxNumber(Long number) {
            RecipeCache.setMaxNumber(number);
            // A null count is stored as 0, which the getter above cannot tell apart from an
            // explicit 0.
            getStore().encode("maxNumber", number == null ? 0L : number.longValue());
        }

        public void setProgrammeId(String str) {
            RecipeCache.setProgrammeId(str);
            getStore().encode("programmeId", str);
        }

        public void setProgrammePrice(String str) {
            RecipeCache.setProgrammePrice(str);
            getStore().encode("programmePrice", str);
        }

        public void setProgrammeType(String str) {
            RecipeCache.setProgrammeType(str);
            getStore().encode("programmeType", str);
        }

        public void setSelectProcessMethod(ProcessMethodBean bean) {
            RecipeCache.setSelectProcessMethod(bean);
            getStore().encode("selectProcessMethod", bean);
        }

        public void setUsageBean(UsageBean bean) {
            RecipeCache.setUsageBean(bean);
            getStore().encode("usageBean", bean);
        }
    }
}
