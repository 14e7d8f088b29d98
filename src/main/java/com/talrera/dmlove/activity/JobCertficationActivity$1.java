/*
 * Empty package-private class with no members or behavior.
 */
package com.talrera.dmlove.activity;

class JobCertficationActivity$1
{
}
