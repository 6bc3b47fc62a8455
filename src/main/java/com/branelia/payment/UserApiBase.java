/*
 * An abstract class with no members, which UserRefresher extends.
 */
package com.branelia.payment;

public abstract class UserApiBase 
{
}
