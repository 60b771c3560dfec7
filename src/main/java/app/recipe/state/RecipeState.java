/*
 * Holds the prescription being edited as process-wide static fields, so every screen that reads it
 * sees the same dosage code, drug lists, usage and reload flag. RecipeStateStore is a stateless
 * facade whose methods only forward to the static getters and setters, apart from three helpers.
 * clearState resets everything to the defaults, loadFromDetail fills the state from a saved
 * recipe, and copyDrugs makes detached copies of the drugs. Nothing is synchronized, so all access
 * is expected to happen on one thread.
 */
package app.recipe.state;

import com.bridavo.doctor.bean.recipe.DrugZYBean;
import com.bridavo.doctor.bean.recipe.UsageBean;
import com.bridavo.doctor.bean.recipe.common.CommonRecipeDetailBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 处方输入共享状态
 */
public final class RecipeState {
    /**
     * 用法
     */
    public static  UsageBean usage;

    /**
     * 状态容器
     */
    public static final RecipeStateStore store = new RecipeStateStore();

    /**
     * Starts as "YP" and returns to "YP" on clearState, or in loadFromDetail when the recipe has
     * no dosage.
     */
    public static String dosage;

    public static List<DrugZYBean> drugs;

    public static List<DrugZYBean> herbDrugs;

    /**
     * Reset to false by clearState; the other shown code only writes it.
     */
    public static boolean reloadFlag;

    static {
        // The lists start empty, not null; only setDrugs or setHerbDrugs can make them null.
        dosage = "YP";
        drugs = new ArrayList<DrugZYBean>();
        herbDrugs = new ArrayList<DrugZYBean>();
    }

    /**
     * Holds no fields of its own, so any instance reads and writes the same static state as
     * RecipeState.store.
     */
    public static final class RecipeStateStore {
        public final void clearState() {
            setDosage("YP");
            // The lists are cleared in place rather than replaced, so any code still holding a
            // list reference sees it emptied too.
            List<DrugZYBean> drugList = getDrugs();
            if (drugList != null) {
                drugList.clear();
            }
            List<DrugZYBean> herbList = getHerbDrugs();
            if (herbList != null) {
                herbList.clear();
            }
            // usage is set to null here, unlike dosage, which goes back to "YP".
            setUsage(null);
            setReloadFlag(false);
        }

        public final List<DrugZYBean> getHerbDrugs() {
            return RecipeState.getHerbDrugs();
        }

        public final String getDosage() {
            return RecipeState.getDosage();
        }

        public final List<DrugZYBean> getDrugs() {
            return RecipeState.getDrugs();
        }

        /**
         * Returns a new list that is never null, so changing it or its items does not affect the
         * shared drugs.
         */
        public final List<DrugZYBean> copyDrugs() {
            List<DrugZYBean> result = new ArrayList<>();
            List<DrugZYBean> drugs= getDrugs();
            if (drugs != null) {
                Iterator<DrugZYBean> drugsIterator = drugs.iterator();
                while (drugsIterator.hasNext()) {
                    DrugZYBean drug = drugsIterator.next();
                    // Only the ID, common name, unit and quantity are copied; the other string
                    // arguments are "" and the boolean is false.
                    result.add(new DrugZYBean(drug.getPharmacopoeiaId(), drug.getCommonName(), "", drug.getUnit(), "", "", drug.getQuantity(), false));
                }
            }
            return result;
        }

        public final UsageBean getUsage() {
            return RecipeState.getUsage();
        }

        public final void setHerbDrugs(List<DrugZYBean> list) {
            RecipeState.setHerbDrugs(list);
        }

        /**
         * A null bean changes nothing, and herbDrugs and reloadFlag are left as they were.
         */
        public final void loadFromDetail(CommonRecipeDetailBean bean) {
            if (bean != null) {
                RecipeState.RecipeStateStore recipeStateStore = RecipeState.store;
                String option = bean.getDosage();
                // A recipe with no dosage falls back to the same "YP" default that clearState
                // uses.
                if (option == null) {
                    option = "YP";
                }

                recipeStateStore.setDosage(option);
                // Stores the bean's own list rather than a copy, so later changes to the shared
                // drugs list also change the bean's list.
                recipeStateStore.setDrugs(bean.getDrugs());
                recipeStateStore.setUsage(bean.getUsage());
            }

        }

        public final void setDosage(String dosage) {
            // Throws NullPointerException for null; the static RecipeState.setDosage does not
            // check and accepts null.
            Intrinsics.checkNotNullParameter(dosage, "<set-?>");
            RecipeState.setDosage(dosage);
        }

        /**
         * Null is accepted, which is why clearState and copyDrugs check getDrugs for null.
         */
        public final void setDrugs(List<DrugZYBean> list) {
            RecipeState.setDrugs(list);
        }

        public final void setReloadFlag(boolean flag) {
            RecipeState.setReloadFlag(flag);
        }

        public final void setUsage(UsageBean usageValue) {
            RecipeState.setUsage(usageValue);
        }

        public RecipeStateStore() {
        }
    }

    public static final UsageBean getUsage() {
        return usage;
    }

    public static final List<DrugZYBean> getHerbDrugs() {
        return herbDrugs;
    }

    public static final String getDosage() {
        return dosage;
    }

    public static final List<DrugZYBean> getDrugs() {
        return drugs;
    }

    public static final void setUsage(UsageBean usageValue) {
        usage = usageValue;
    }

    public static final void setHerbDrugs(List<DrugZYBean> drugZYBeans) {
        herbDrugs = drugZYBeans;
    }

    public static final void setDosage(String option) {
        dosage = option;
    }

    public static final void setDrugs(List<DrugZYBean> list) {
        drugs = list;
    }

    public static final void setReloadFlag(boolean flag) {
        reloadFlag = flag;
    }
}
