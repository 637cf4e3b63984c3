/*
 * Checks that buildSearchResultWithTitle lays out one group of content hits as a title item, at
 * most three hits and a show-all item, or nothing when there are no hits. Two groups are traced:
 * five hits give five entries (title, hits 0 to 2, show-all with its text), and two hits give four
 * (title, both hits, show-all with no description).
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.hwmsdk.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How the contact search lays out one group of hits (ContactSearchActivity's mixed results). */
@RunWith(RobolectricTestRunner.class)
public class ContactUtilTest {

    private static List<ContactSearchItem> hits(int count) {
        List<ContactSearchItem> hits = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Every hit is a content item; setType returns the item, so it can be added in one
            // step.
            hits.add(new ContactSearchItem().setType(ContactSearchResultItemType.ITEM_TYPE_CONTENT));
        }
        return hits;
    }

    @Test
    public void aGroupShowsItsTitleAtMostThreeHitsAndShowAll() {
        Application app = RuntimeEnvironment.getApplication();
        // The holder gets the test application before any build; the expected texts are read from
        // this same application's strings.
        AppContextHolder.init(app);
        ContactSearchResultItemType showAllType = ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT;

        List<ContactSearchItem> five = hits(5);
        // A copy is passed, so five keeps the original items as the reference for the identity
        // checks, whatever the builder does to its argument.
        List<ContactSearchItem> shown = ContactUtil.buildSearchResultWithTitle(new ArrayList<>(five), showAllType);
        assertEquals(5, shown.size());
        assertEquals(app.getString(R.string.hwmconf_contact_search_enterprise), ((TitleSearchItem) shown.get(0)).getName());
        assertSame(five.get(0), shown.get(1));
        // Identity at positions 1 and 3 shows the hits keep their order, just shifted one place by
        // the title.
        assertSame(five.get(2), shown.get(3));
        ShowAllSearchItem showAll = (ShowAllSearchItem) shown.get(4);
        assertEquals(showAllType, showAll.getType());
        assertEquals(app.getString(R.string.hwmconf_contact_search_all), showAll.getDescription());

        List<ContactSearchItem> two = hits(2);
        shown = ContactUtil.buildSearchResultWithTitle(new ArrayList<>(two), showAllType);
        assertEquals(4, shown.size());
        assertSame(two.get(1), shown.get(2));
        // With fewer hits than the limit the show-all item is still added, but without its text.
        assertNull(((ShowAllSearchItem) shown.get(3)).getDescription());

        assertEquals(0, ContactUtil.buildSearchResultWithTitle(new ArrayList<>(), showAllType).size());
    }
}
