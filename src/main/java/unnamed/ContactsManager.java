/*
 * Stores the application context from init, ignoring a null argument; createContactsHelper builds
 * a ContactsHelper from it and throws IllegalStateException if init never succeeded.
 */
package unnamed;

import android.content.Context;

import com.huawei.hwmfoundation.utils.contact.ContactsHelper;

public class ContactsManager
{
	public static Context appContext;

	public static void init( Context context )
	{
		if( context == null )
		{
			return;
		}
		appContext = context.getApplicationContext();
	}

	public static ContactsHelper createContactsHelper()
	{
		if( appContext == null )
		{
			throw new IllegalStateException( "Contacts library not initialized" );
		}
		return new ContactsHelper( appContext );
	}
}
