// Stand-in for the router annotations of the maker's own library (com.hxd.annotations), which no registry serves.
package com.hxd.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The path (e.g. "/showWebViewDialog") a method of a @RouterModule class answers.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface RouterPath {
    String value();
}
