package unnamed;

import android.view.View;

public class BindViewTask2 extends ArgsFunction
{
    public BindViewTask2(Object[] objArr) {
        super(objArr);
    }

    /**
     * Expects args as ItemClickListener, View and cs3 in that order; other types throw
     * ClassCastException.
     */
    @Override
    public Object invoke(Object[] objArr)
    {
        Object[] args = this.args;
        ItemClickListener.handleItemClick((ItemClickListener) args[0], (View) args[1], (cs3) args[2]);
        return null;
    }
}
