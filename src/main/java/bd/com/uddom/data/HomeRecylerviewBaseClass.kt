package bd.com.uddom.data

//holds a keyed item of arbitrary data
class HomeRecylerviewBaseClass(var key: String, var data: Any)
