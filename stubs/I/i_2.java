// Stand-in for an obfuscated name with two roles: the base of a login request body (a() is the app
// id sent as the "appid" header, c() the body object whose text is sent) and Material's colour
// state list lookup s(context, attributes, index).
package I;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public abstract class i_2 {
    public abstract String a();

    public abstract Object c();

    public static ColorStateList s(Context context, TypedArray attributes, int index) {
        return attributes.getColorStateList(index);
    }
}
