/*
 * Lets code in fw call beaconscan.Beacon simply Beacon; both are one type.
 */
package fw

typealias Beacon = beaconscan.Beacon
