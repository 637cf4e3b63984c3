/*
 * A click listener attached to each SelectableItemAdapter row. onClick does not notify anyone
 * directly: it builds an AspectJ join point for the onClick execution, packs itself, the clicked
 * view and that join point into a ShareViewTask closure, and hands that closure to
 * UiHook.invokeWithLog. handleClick holds the selection logic and reports the row's current
 * adapter position to the adapter's listener.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;
import org.aspectj.runtime.reflect.Factory;

public class ItemSelectionClickListener implements View.OnClickListener {
        /**
         * Shared by every instance; the static initializer fills it once, before any click can
         * run.
         */
        public static JoinPoint.StaticPart onClickStaticPart;
        public final SelectableItemAdapter adapter;
        public final SelectableItemAdapter.ViewHolder holder;

        static {
            initJoinPoints();
        }

        public ItemSelectionClickListener(SelectableItemAdapter adapter, SelectableItemAdapter.ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            try {
                // Hands the click to the UI hook together with its join point.
                JoinPoint proceedingJoinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
                UiHook hook = UiHook.getInstance();
                Object[] objects = new Object[3];
                objects[0] = this;
                objects[1] = v;
                objects[2] = proceedingJoinPoint;
                // The state array is ordered listener, view, join point, which is the same order
                // as handleClick's parameters.
                hook.invokeWithLog(new ShareViewTask(objects).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                // Throws the caught Throwable again unchanged; the unchecked generic cast lets a
                // checked exception leave a method that declares none.
                throw sneakyRethrow(thrown);
            }
        }

        public static final void handleClick(ItemSelectionClickListener itemClickListener, View v, JoinPoint joinPoint) {

            // Nothing happens when the adapter has no listener. The position is read when the
            // click happens, so a recycled holder reports the row it is bound to now, or
            // RecyclerView.NO_POSITION (-1) if it is unbound.
            if (SelectableItemAdapter.getListener(itemClickListener.adapter) != null) {
                SelectableItemAdapter.getListener(itemClickListener.adapter).onItemSelected(itemClickListener.holder.getBindingAdapterPosition());
            }
        }

        public static void initJoinPoints() {
            Factory factory = new Factory("SelectableItemAdapter.java", ItemSelectionClickListener.class);
            // Describes onClick(View) returning void as a method-execution join point, which
            // Factory.makeJP later pairs with each click.
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.adapter.SelectableItemAdapter$1",
                            "android.view.View", "v", "", "void"), 50);
        }

        private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }
