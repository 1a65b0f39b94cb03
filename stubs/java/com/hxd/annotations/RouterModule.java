// Stand-in for the router annotations of the maker's own library (com.hxd.annotations), which no registry serves.
package com.hxd.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose @RouterPath methods answer routes "scheme://host/path"; the mirror class
 * net.zenvotro.winarouter.module.Mirror_&lt;scheme&gt;_&lt;host&gt; binds them.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouterModule {
    String host();

    String scheme();
}
