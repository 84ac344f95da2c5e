/*
 * Robolectric tests cover a shop's goods category list, opened as type 0 with the shop row in
 * "data", together with its add/edit form, row action dialog, empty view and subclass screen. The
 * activity is built through a kept ActivityController, so comeBack can pause and resume it, and
 * the tests wait for items to be replaced after the reload on resume. Rows are read as "name|week"
 * strings once the RecyclerView has laid out one child per item. Changes are checked both on
 * screen and in the fake server's goods_types list.
 */
package com.valvoro.lxm.skmerchant.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvoro.lxm.AppTest;
import com.valvoro.lxm.skmerchant.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The goods categories of a shop (SKStoreClassificationActivity type 0) and their add/edit screen. */
public class GoodsCategoryTest extends AppTest {

    /**
     * This is kept between helper calls so that comeBack can pause and resume the same activity
     * instance.
     */
    private ActivityController<SKStoreClassificationActivity> list;

    /** The categories screen as the shop details screen opens it: type 0 and the shop row as "data". */
    private SKStoreClassificationActivity openCategories(String shopId) throws Exception {
        logIn();
        list = Robolectric.buildActivity(SKStoreClassificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SKStoreClassificationActivity.class).putExtra("type", 0)
                        .putExtra("data", "{\"shop_id\":\"" + shopId + "\",\"shop_name\":\"店\"}")).setup();
        SKStoreClassificationActivity activity = list.get();
        // items stays null until the first answer arrives.
        waitFor(() -> activity.items != null);
        return activity;
    }

    /** Comes back to the list (it reloads on resume) and waits for the new answer. */
    private void comeBack(SKStoreClassificationActivity activity) throws Exception {
        // The reload on resume assigns a new list object, so the wait compares references rather
        // than contents.
        List<Object> before = activity.items;
        list.pause().resume();
        waitFor(() -> activity.items != before);
    }

    /** Each row's two texts, "name|week", once the list shows them. */
    private static List<String> rows(SKStoreClassificationActivity activity) throws Exception {
        RecyclerView view = (RecyclerView) activity.findViewById(R.id.recyclerview);
        shadowOf(Looper.getMainLooper()).idle();
        // The wait ends when the list is hidden, as it is when empty, or when every item has a
        // laid-out child.
        waitFor(() -> view.getVisibility() != View.VISIBLE || view.getChildCount() == activity.items.size());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            rows.add(text(view.getChildAt(i), R.id.t1) + "|" + text(view.getChildAt(i), R.id.t2));
        }
        return rows;
    }

    /** Opens a row's action dialog (delete, edit, subclass, cancel) and taps one of its rows. */
    private static void rowAction(SKStoreClassificationActivity activity, int row, int action) throws Exception {
        // Calling rows first ensures the target row has been laid out before its img is tapped.
        rows(activity);
        ((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildAt(row).findViewById(R.id.img).performClick();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
    }

    private static void deleteRow(SKStoreClassificationActivity activity, int row, String toast) throws Exception {
        rowAction(activity, row, R.id.l1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除？", text(confirm.getWindow().getDecorView(), R.id.t1));
        // In the confirm dialog, t3 is the button that goes ahead with the delete.
        confirm.findViewById(R.id.t3).performClick();
        waitFor(() -> toast.equals(latestToast()));
    }

    private static Map<String, Object> type(String name) {
        // Returns the first stored category with that name, or null if none has it.
        for (Map<String, Object> type : server.list("goods_types")) {
            if (name.equals(type.get("type_name"))) {
                return type;
            }
        }
        return null;
    }

    @Test
    public void listsTheShopsCategoriesWithTheirWeekdays() throws Exception {
        assertEquals(Arrays.asList("烤串|显示：", "主食|显示：一、三、五", "酒水|显示："), rows(openCategories("1")));
    }

    @Test
    public void addsACategoryWithTheWeekPickerAndToastsOnReturn() throws Exception {
        SKStoreClassificationActivity activity = openCategories("1");
        // The add icon carries view id 100, and its click starts the form, whose intent is taken
        // next.
        activity.findViewById(100).performClick();
        Intent add = nextStarted();
        SKAddClassificationActivity form = open(SKAddClassificationActivity.class, add);
        ((EditText) form.findViewById(R.id.e1)).setText("凉菜");
        ((EditText) form.findViewById(R.id.e2)).setText("4");
        form.findViewById(R.id.e3).performClick();
        Dialog week = ShadowDialog.getLatestDialog();
        // tv2 and tv7 select two weekdays, which the form shows as "二、日" after but confirms.
        week.findViewById(R.id.tv2).performClick();
        week.findViewById(R.id.tv7).performClick();
        week.findViewById(R.id.but).performClick();
        assertEquals("二、日", text(form.getWindow().getDecorView(), R.id.e3));
        form.findViewById(R.id.l1).performClick();
        form.findViewById(R.id.but).performClick();
        waitFor(form::isFinishing);
        // The form returns result code 1 after an add and 3 after an edit. Tapping l1 stores
        // is_weekshow "1", while l2 in the edit test stores "2".
        assertEquals(1, shadowOf(form).getResultCode());
        assertEquals("1", type("凉菜").get("is_weekshow"));

        // The list picks its success toast from the result code it receives.
        shadowOf(activity).receiveResult(add, 1, null);
        assertEquals("新建商品分类成功", latestToast());
        comeBack(activity);
        assertEquals("凉菜|显示：二、日", rows(activity).get(3));
    }

    @Test
    public void editsACategoryFromItsRowAction() throws Exception {
        SKStoreClassificationActivity activity = openCategories("1");
        rowAction(activity, 1, R.id.l2);
        Intent edit = nextStarted();
        SKAddClassificationActivity form = open(SKAddClassificationActivity.class, edit);
        View root = form.getWindow().getDecorView();
        assertEquals("主食|2|一、三、五", text(root, R.id.e1) + "|" + text(root, R.id.e2) + "|" + text(root, R.id.e3));
        assertEquals(View.VISIBLE, ((LinearLayout) form.findViewById(R.id.l1)).getChildAt(1).getVisibility());
        ((EditText) form.findViewById(R.id.e1)).setText("面食");
        form.findViewById(R.id.l2).performClick();
        form.findViewById(R.id.but).performClick();
        waitFor(form::isFinishing);
        assertEquals(3, shadowOf(form).getResultCode());
        assertEquals("2", type("面食").get("is_weekshow"));

        shadowOf(activity).receiveResult(edit, 3, null);
        assertEquals("修改商品分类成功", latestToast());
        comeBack(activity);
        assertEquals("面食|显示：一、三、五", rows(activity).get(1));
    }

    @Test
    public void deletesAnEmptyCategoryButNotOneWithGoods() throws Exception {
        SKStoreClassificationActivity activity = openCategories("1");
        // Category 0 still has goods, so deleting it fails and all three rows remain. The third
        // row can be deleted.
        deleteRow(activity, 0, "删除商品分类失败");
        assertEquals(3, rows(activity).size());
        deleteRow(activity, 2, "删除商品分类成功");
        assertEquals(Arrays.asList("烤串|显示：", "主食|显示：一、三、五"), rows(activity));
    }

    @Test
    public void deletingTheLastCategoryShowsOneEmptyViewWhoseButtonAdds() throws Exception {
        // Shop 2's goods are removed first so that its only category can be deleted.
        server.list("goods").removeIf(goods -> "2".equals(goods.get("shop_id")));
        SKStoreClassificationActivity activity = openCategories("2");
        deleteRow(activity, 0, "删除商品分类成功");
        LinearLayout root = (LinearLayout) activity.findViewById(R.id.rootview);
        // The empty view is added as the third child of the root.
        assertEquals("当前列表为空，请点击下面按钮或右上角+号按钮进行新建。", ((TextView) ((LinearLayout) root.getChildAt(2)).getChildAt(1)).getText());
        // Two further resumes still leave three children, showing the empty view is not added
        // again.
        comeBack(activity);
        comeBack(activity);
        assertEquals(3, root.getChildCount());
        activity.findViewById(R.id.but).performClick();
        // The empty view's button starts the add form with the shop's id.
        assertEquals("2", nextStarted().getStringExtra("shop_id"));
    }

    @Test
    public void subclassRowActionOpensTheSubclassScreenWhoseRowsAct() throws Exception {
        rowAction(openCategories("1"), 0, R.id.l3);
        SKSubclassActivity subclasses = open(SKSubclassActivity.class, nextStarted());
        RecyclerView rows = (RecyclerView) subclasses.findViewById(R.id.recyclerview);
        // The subclass screen shows five rows. img removes a row, img2 opens the edit dialog, and
        // the id 100 icon opens the add dialog.
        waitFor(() -> rows.getChildCount() == 5);
        rows.getChildAt(0).findViewById(R.id.img).performClick();
        waitFor(() -> rows.getChildCount() == 4);
        rows.getChildAt(0).findViewById(R.id.img2).performClick();
        assertEquals("修改子类", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv));
        subclasses.findViewById(100).performClick();
        assertEquals("新增子类", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv));
    }
}
